/*
 * Collects the WD variant's drawable ids under constant names by role, each field a direct copy of
 * one generated R.drawable id.
 */
package com.weltedor.videopokerwd;

/**
 * Drawables of the splash, the auto-play countdown and the double-up game: its cards 0-5 (0-2 low, 3-5 high) and its streak pictures.
 */
public final class DrawableRes {
	/**
	 * BG_BIG_WIN holds the drawable filed as the long loss, and BG_LOSE the one filed as the short
	 * loss.
	 */
	public static final int BG_BIG_WIN = R.drawable.vp_lose_long;
	public static final int BG_LOSE = R.drawable.vp_lose_short;
	public static final int COUNTDOWN_1 = R.drawable.vp_countdown_1;
	public static final int COUNTDOWN_2 = R.drawable.vp_countdown_2;
	public static final int COUNTDOWN_3 = R.drawable.vp_countdown_3;
	public static final int SPLASH_BACKGROUND = R.drawable.vp_splash_background;
	public static final int SPLASH_LOGO = R.drawable.vp_splash_logo;
	/**
	 * For the high cards, SYMBOL_n points at high card n minus 2; for example, SYMBOL_4 is high
	 * card 2.
	 */
	public static final int SYMBOL_0 = R.drawable.vp_low_card_1;
	public static final int SYMBOL_1 = R.drawable.vp_low_card_2;
	public static final int SYMBOL_2 = R.drawable.vp_low_card_3;
	public static final int SYMBOL_3 = R.drawable.vp_high_card_1;
	public static final int SYMBOL_4 = R.drawable.vp_high_card_2;
	public static final int SYMBOL_5 = R.drawable.vp_high_card_3;
	/**
	 * WIN_BG_1 to WIN_BG_5 follow the win-streak files numbered 1 to 5; WIN_BG_DEFAULT is the file
	 * named max.
	 */
	public static final int WIN_BG_1 = R.drawable.vp_win_streak_1;
	public static final int WIN_BG_2 = R.drawable.vp_win_streak_2;
	public static final int WIN_BG_3 = R.drawable.vp_win_streak_3;
	public static final int WIN_BG_4 = R.drawable.vp_win_streak_4;
	public static final int WIN_BG_5 = R.drawable.vp_win_streak_5;
	public static final int WIN_BG_DEFAULT = R.drawable.vp_win_streak_max;
}
