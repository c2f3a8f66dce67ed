/*
 * Shared static layout and game numbers. The base 800×480 screen and the margins are multiplied by
 * scale and truncated to int once, when the class initializes, so changing scale later does not
 * resize them. Card and chip sizes are not scaled.
 */
package com.weltedor.widgets;

public final class GameConstants {

	/*
	 * Screen constants.
	 */
	public static double scale = 1.1;
	/**
	 * At scale 1.1 these give 880 and 528.
	 */
	public static int screenWidth = (int)(800.0 * scale);
	public static int screenHeight = (int)(480.0 * scale);

	/*
	 * Package names.
	 */
	public static String packageName = "com.weltedor.blackjackxd2";
	public static String optionPackageName = "com.weltedor.blackjackxd2.option";
	
	public static int cardWidth = 130;
	public static int cardHeight = 178;
	public static int cardGap = 15;
	
	public static int chipSizeSmall = 54;
	public static int chipSizeMedium = 52;
	public static int chipSizeLarge = 53;
	
	public static int timeoutMillis = 1000;
	 
	/*
	 * Scaled dimensions.
	 */
	public static int margin5 = (int)(5.0 * scale);
	/**
	 * Each margin is its base times scale, truncated: 5 gives 5, 50 gives 55 and 33 gives 36.
	 */
	public static int margin50 = (int)(50.0 * scale);
	public static int margin10 = (int)(10.0 * scale);
	public static int margin20 = (int)(20.0 * scale);
	public static int margin30 = (int)(30.0 * scale);
	public static int margin40 = (int)(40.0 * scale);
	public static int margin50b = (int)(50.0 * scale);
	public static int margin60 = (int)(60.0 * scale);
	public static int margin70 = (int)(70.0 * scale);
	public static int margin80 = (int)(80.0 * scale);
	public static int margin90 = (int)(90.0 * scale);
	public static int margin80b = (int)(80.0 * scale);
	public static int margin120 = (int)(120.0 * scale);
	
	public static int RANK_ONE = 1;
	public static int RANK_TWO = 2;
	public static int RANK_THREE = 3;
	public static int RANK_FOUR = 4;
	public static int RANK_FIVE = 5;
	public static int RANK_SIX = 6;
	public static int RANK_SEVEN = 7;
	public static int SUIT_ONE = 1;
	public static int SUIT_TWO = 2;
	public static int SUIT_THREE = 3;
	public static int SUIT_FOUR = 4;
	public static int SUIT_FIVE = 5;
	public static int SUIT_SIX = 6;
	
	public static int margin33 = (int)(33 * scale);
	public static int maxBet = 5;
	public static int startBank = 150;
	public static int minBank = 100;

}
