/*
 * Holds the shared scale factor and the 480x800 screen size scaled by it once at class load, here
 * 720x1200, plus two key strings.
 */
package com.weltedor.widgethd;

public final class ScaleConfig { 
	public static double scale = 1.5;
	public static int screenWidth = (int)( 480 * scale );
	public static int screenHeight = (int)( 800 * scale );
	
	public static String optionKey = "com.weltedor.slotmachinexd2.option";
	public static String rankKey = "com.weltedor.slotmachinexd2.rank";
}
