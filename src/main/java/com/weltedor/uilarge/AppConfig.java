/*
 * Static display settings at scale 1.1, so the screen is 528 by 880, fixed once when the class
 * initializes.
 */
package com.weltedor.uilarge;

public final class AppConfig {
	public static double scale = 1.1d;
	public static int screenWidth = (int)(480d * scale);
	public static int screenHeight = (int)(800d * scale);
	public static String optionsPackage = "com.weltedor.videopokerxd.option";
}
