/*
 * Mutable static values shared across the UI kit: a density multiplier, screen sizes and
 * density-scaled sizes derived from it, a package name with an option key built from it, and plain
 * integer constants. Derived fields are computed once, in declaration order, when the class
 * initializes, so changing DENSITY_SCALE later leaves them unchanged.
 */
package com.weltedor.uikit;

public final class UiConstants
{
	/**
	 * Read by BitmapLoader.loadScaledBitmap and NumberDisplayView for image and spacing scaling.
	 */
	public static double DENSITY_SCALE = 2.2;
	
	/**
	 * 800*2.2 = 1760 and 480*2.2 = 1056; the casts truncate toward zero.
	 */
	public static int screenWidth = (int)(800 * DENSITY_SCALE);
	public static int screenHeight = (int)(480 * DENSITY_SCALE);
	
	public static String packageName = "com.weltedor.blackjackxd2";
	public static String packageOptionName = packageName + ".option";

	public static int DIM_190 = 190;
	public static int DIM_261 = 261;
	public static int DIM_15 = 15;
	public static int DIM_54 = 54;
	public static int DIM_52 = 52;
	public static int DIM_53 = 53;
	public static int DIM_1000 = 1000;

	public static int SCALED_5 = (int)(5 * DENSITY_SCALE);
	public static int SCALED_50 = (int)(50 * DENSITY_SCALE);
	public static int SCALED_10 = (int)(10 * DENSITY_SCALE);
	public static int SCALED_20 = (int)(20 * DENSITY_SCALE);
	public static int SCALED_30 = (int)(30 * DENSITY_SCALE);
	public static int SCALED_40 = (int)(40 * DENSITY_SCALE);
	public static int SCALED_50B = (int)(50 * DENSITY_SCALE);
	public static int SCALED_60 = (int)(60 * DENSITY_SCALE);
	public static int SCALED_70 = (int)(70 * DENSITY_SCALE);
	public static int SCALED_80 = (int)(80 * DENSITY_SCALE);
	public static int SCALED_90 = (int)(90 * DENSITY_SCALE);
	public static int SCALED_80B = (int)(80 * DENSITY_SCALE);
	public static int SCALED_120 = (int)(120 * DENSITY_SCALE);
	
	public static int MODE_1 = 1;
	public static int MODE_2 = 2;
	public static int MODE_3 = 3;
	public static int MODE_4 = 4;
	public static int MODE_5 = 5;
	public static int MODE_6 = 6;
	public static int MODE_7 = 7;
	
	public static int LEVEL_1 = 1;
	public static int LEVEL_2 = 2;
	public static int LEVEL_3 = 3;
	public static int LEVEL_4 = 4;
	public static int LEVEL_5 = 5;
	public static int LEVEL_6 = 6;
	
	/**
	 * 33*2.2 = 72.6, truncated to 72.
	 */
	public static int SCALED_33 = (int)(33 * DENSITY_SCALE);
	public static int COUNT_5 = 5;
	public static int SIZE_150 = 150;
	public static int SIZE_100 = 100;	
}
