/*
 * Shared display constants; at the density scale of 3 set here, the derived screen size is 1440 by
 * 2400.
 */
package com.weltedor.ui3;

public final class DisplayConfig
{
	public static double DENSITY_SCALE = 3;   // 0.75 (LDPI),1 (MDPI), 1.5 (HDPI), 2.0 (XHDPI)
	
	public static int SCREEN_WIDTH = (int)(480*DENSITY_SCALE);
	public static int SCREEN_HEIGHT = (int)(800*DENSITY_SCALE);
	
	public static String PREFS_NAME = "com.weltedor.videopokerxd.option";
}
