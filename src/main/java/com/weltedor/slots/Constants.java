/*
 * Holds shared static settings that can be reassigned: a scale factor and screen dimensions
 * derived from it.
 */
package com.weltedor.slots;

public final class Constants {
	
	//--------------------------------------------------------------------------------
	// Constants
	//--------------------------------------------------------------------------------
	
	public static double scale = 2.2;
	/**
	 * These are computed once at class load from scale, so (int)(480 * 2.2) = 1056 and (int)(800 *
	 * 2.2) = 1760; later changes to scale do not update them.
	 */
	public static int screenWidth = (int)(480 * scale);
	public static int screenHeight = (int)(800 * scale);
	
	//--------------------------------------------------------------------------------
	// Strings
	//--------------------------------------------------------------------------------
	
	public static String optionKey = "com.weltedor.slotmachinexd2.option";
	public static String rankKey = "com.weltedor.slotmachinexd2.rank";
	
}
