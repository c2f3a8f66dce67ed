/*
 * Static layout and behavior values shared by the ui classes. Many are derived from scale when the
 * class is initialized. Every field is non-final, so reassigning scale later does not recompute
 * the derived values.
 */
package com.weltedor.ui;

public final class Constants {
	
	// constant resources
	public static double scale = 1.5;
	/**
	 * Derived once: (int)(800 * 1.5) = 1200 and (int)(480 * 1.5) = 720.
	 */
	public static int screenWidth = (int) (800 * scale);
	public static int screenHeight = (int) (480 *scale);
	/**
	 * These sizes are not multiplied by scale, unlike the spacing and offset groups.
	 */
	public static int tileWidth = 130;
	public static int tileHeight = 178;
	public static int marginSmall = 15;
	public static int cardWidth = 54;
	public static int cardInset = 52;
	public static int cardOffset = 53;
	
	/**
	 * Unit is milliseconds, per the name; no use of it appears here.
	 */
	public static int timeoutMillis = 1000;
	
	// spacing
	public static int spacingXS = (int) (5 * scale);
	/**
	 * The int cast truncates: 50 * 1.5 = 75 exactly, but spacingXS's 5 * 1.5 = 7.5 becomes 7.
	 */
	public static int spacingM = (int) (50 * scale);
	public static int spacingS = (int) (10 * scale);
	public static int spacingL = (int) (20 * scale);
	public static int spacingXL = (int) (30 * scale);
	
	// padding and offset
	public static int paddingL = (int) (40 * scale);
	public static int paddingM = (int) (50 * scale);
	public static int paddingXL = (int) (60 * scale);
	public static int offsetA = (int) (70 * scale);
	public static int offsetB = (int) (80 * scale);
	public static int offsetC = (int) (90 * scale);
	/**
	 * Same formula as offsetB, so both are (int)(80 * 1.5) = 120.
	 */
	public static int offsetD = (int) (80 * scale);
	public static int offsetE = (int) (120 * scale);
	
	// ui elements
	public static int widthLarge = 150;
	public static int widthMedium = 100;
	
	public static int typeOne = 1;
	public static int typeTwo = 2;
	public static int typeThree = 3;
	public static int typeFour = 4;
	public static int typeFive = 5;
	public static int typeSix = 6;
	public static int typeSeven = 7;
	
	public static int choiceOne = 1;
	public static int choiceTwo = 2;
	public static int choiceThree = 3;
	public static int choiceFour = 4;
	public static int choiceFive = 5;
	public static int choiceSix = 6;
	
	/**
	 * Truncated like the others: 33 * 1.5 = 49.5 becomes 49.
	 */
	public static int rowGap = (int) (33 * scale);
	
	public static String appPackage = "com.weltedor.blackjackxd2";
	public static String optionPackage = "com.weltedor.blackjackxd2.option";
	
	public static int retryCount = 5;
	
} // Constants class closure
