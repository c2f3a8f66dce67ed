/*
 * Gives the HD variant's drawable ids short names; each field copies one generated R.drawable id,
 * so callers never spell the resource names themselves.
 */
package com.weltedor.videopokerhd;

/**
 * Digits, countdown, double-up cards and streak pictures, the splash and the icon; the counters of hdwidgets read the digits.
 */
public final class DigitResources {
	/**
	 * Three countdown frames, one per file number; which frame shows at a given moment is left to
	 * the caller.
	 */
	public static final int countdown1 = R.drawable.vp_hd_countdown1;
	public static final int countdown2 = R.drawable.vp_hd_countdown2;
	public static final int countdown3 = R.drawable.vp_hd_countdown3;
	/**
	 * digitN holds the picture of the digit N, so drawing the value 307 takes digit3, digit0 and
	 * digit7 in that order.
	 */
	public static final int digit0 = R.drawable.vp_digit0;
	public static final int digit1 = R.drawable.vp_digit1;
	public static final int digit2 = R.drawable.vp_digit2;
	public static final int digit3 = R.drawable.vp_digit3;
	public static final int digit4 = R.drawable.vp_digit4;
	public static final int digit5 = R.drawable.vp_digit5;
	public static final int digit6 = R.drawable.vp_digit6;
	public static final int digit7 = R.drawable.vp_digit7;
	public static final int digit8 = R.drawable.vp_digit8;
	public static final int digit9 = R.drawable.vp_digit9;
	/**
	 * Three firstChoice icons point at the low-card files and three secondChoice icons at the
	 * high-card files, numbered alike.
	 */
	public static final int firstChoiceIcon1 = R.drawable.vp_hd_low_card1;
	public static final int firstChoiceIcon2 = R.drawable.vp_hd_low_card2;
	public static final int firstChoiceIcon3 = R.drawable.vp_hd_low_card3;
	public static final int secondChoiceIcon1 = R.drawable.vp_hd_high_card1;
	public static final int secondChoiceIcon2 = R.drawable.vp_hd_high_card2;
	public static final int secondChoiceIcon3 = R.drawable.vp_hd_high_card3;
	public static final int icon = R.drawable.vp_icon;
	/**
	 * Two losing pictures: one file named for a single loss, one for a losing streak.
	 */
	public static final int loseShortStreak = R.drawable.vp_hd_lose;
	public static final int loseLongStreak = R.drawable.vp_hd_lose_streak;
	public static final int splashBackground = R.drawable.vp_hd_splash_background;
	public static final int splashLogo = R.drawable.vp_hd_splash_logo;
	/**
	 * winStreak1 to winStreak5 follow the streak files numbered 1 to 5; winStreakMore is the file
	 * named for longer streaks.
	 */
	public static final int winStreak1 = R.drawable.vp_hd_win_streak1;
	public static final int winStreak2 = R.drawable.vp_hd_win_streak2;
	public static final int winStreak3 = R.drawable.vp_hd_win_streak3;
	public static final int winStreak4 = R.drawable.vp_hd_win_streak4;
	public static final int winStreak5 = R.drawable.vp_hd_win_streak5;
	public static final int winStreakMore = R.drawable.vp_hd_win_streak_more;
}
