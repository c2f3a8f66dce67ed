/*
 * Gathers the video poker drawables under readable names: a three-step countdown, digits 0 to 9,
 * the icon, two lose images, six result cards, five numbered win-streak images plus a maximum, and
 * the splash background and logo. Each value is read from the generated R class.
 */
package com.weltedor.videopokerbd;

/**
 * Drawable ids of the digits, the countdown, the double-up cards and streaks, and the splash.
 */
public final class AppIcons {
	/**
	 * The countdown runs from 1 to 3, with no image for zero.
	 */
	public static final int countdown1 = R.drawable.vp_countdown_1;
	public static final int countdown2 = R.drawable.vp_countdown_2;
	public static final int countdown3 = R.drawable.vp_countdown_3;
	public static final int digit0 = R.drawable.vp_digit_0;
	public static final int digit1 = R.drawable.vp_digit_1;
	public static final int digit2 = R.drawable.vp_digit_2;
	public static final int digit3 = R.drawable.vp_digit_3;
	public static final int digit4 = R.drawable.vp_digit_4;
	public static final int digit5 = R.drawable.vp_digit_5;
	public static final int digit6 = R.drawable.vp_digit_6;
	public static final int digit7 = R.drawable.vp_digit_7;
	public static final int digit8 = R.drawable.vp_digit_8;
	public static final int digit9 = R.drawable.vp_digit_9;
	public static final int icon = R.drawable.vp_icon;
	/**
	 * loseBig and loseSmall hold the long and short lose images.
	 */
	public static final int loseBig = R.drawable.vp_lose_long;
	public static final int loseSmall = R.drawable.vp_lose_short;
	/**
	 * resultIcon0 to resultIcon2 are low cards 1 to 3, and resultIcon3 to resultIcon5 are high
	 * cards 1 to 3. For a high card, subtract 2 from the index to get its number: resultIcon4
	 * gives 4 - 2 = 2, which is vp_high_card_2.
	 */
	public static final int resultIcon0 = R.drawable.vp_low_card_1;
	public static final int resultIcon1 = R.drawable.vp_low_card_2;
	public static final int resultIcon2 = R.drawable.vp_low_card_3;
	public static final int resultIcon3 = R.drawable.vp_high_card_1;
	public static final int resultIcon4 = R.drawable.vp_high_card_2;
	public static final int resultIcon5 = R.drawable.vp_high_card_3;
	public static final int splashBackground = R.drawable.vp_splash_background;
	public static final int splashLogo = R.drawable.vp_splash_logo;
	/**
	 * winStreak1 to winStreak5 match vp_win_streak_1 to vp_win_streak_5, and winStreakMax holds
	 * vp_win_streak_max rather than a sixth numbered image.
	 */
	public static final int winStreak1 = R.drawable.vp_win_streak_1;
	public static final int winStreak2 = R.drawable.vp_win_streak_2;
	public static final int winStreak3 = R.drawable.vp_win_streak_3;
	public static final int winStreak4 = R.drawable.vp_win_streak_4;
	public static final int winStreak5 = R.drawable.vp_win_streak_5;
	public static final int winStreakMax = R.drawable.vp_win_streak_max;
}
