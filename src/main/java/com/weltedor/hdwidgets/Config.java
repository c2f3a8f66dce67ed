/*
 * Shared static settings. screenWidth and screenHeight are fixed from scale at class load, 720 by
 * 1200 here.
 */
package com.weltedor.hdwidgets;

public final class Config 
{
	public static double scale = 1.5;
	public static int screenWidth = (int)(Config.scale*480);
	public static int screenHeight = (int)(Config.scale*800);
	public static String optionPackageName = "com.weltedor.videopokerxd.option";
}
