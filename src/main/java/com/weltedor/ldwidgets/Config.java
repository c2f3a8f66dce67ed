/*
 * Shared static settings. screenWidth and screenHeight are fixed from scale at class load, 1056 by
 * 1760 here.
 */
package com.weltedor.ldwidgets;

public final class Config 
{
	public static double scale = 2.2;
	public static int screenWidth = (int)(Config.scale*480);
	public static int screenHeight = (int)(Config.scale*800);
	public static String optionPackageName = "com.weltedor.videopokerxd.option";
}
