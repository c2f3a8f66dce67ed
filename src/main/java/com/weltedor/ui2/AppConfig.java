/*
 * Static display settings; the screen sizes are 480 by 800 multiplied by scale and are fixed once,
 * when the class initializes.
 */
package com.weltedor.ui2;

public final class AppConfig {
	public static double scale = 1.0d;
	public static int screenWidth = (int)(480d * scale);
	public static int screenHeight = (int)(800d * scale);
    public static String optionsPackage = "com.weltedor.videopokerxd.option";
}
