/*
 * Collects the board's drawable ids under short names, grouped by kind: win-line overlays,
 * symbols, double-up steps, frames and backgrounds, meter digits, countdown digits, win-all images
 * and the splash images. Each value is read from the generated R class, so every referenced
 * drawable must exist for this to compile.
 */
package com.weltedor.slotmachinewd;

/**
 * Drawable resources of the board, the meters, the double-up game and the splash.
 */
public final class DrawableRes {

	/**
	 * aB to aI cover slot_win_line0 to slot_win_line7, eight overlays in index order.
	 */
	public static final int aB = R.drawable.slot_win_line0;
	public static final int aC = R.drawable.slot_win_line1;
	public static final int aD = R.drawable.slot_win_line2;
	public static final int aE = R.drawable.slot_win_line3;
	public static final int aF = R.drawable.slot_win_line4;
	public static final int aG = R.drawable.slot_win_line5;
	public static final int aH = R.drawable.slot_win_line6;
	public static final int aI = R.drawable.slot_win_line7;
	/**
	 * aJ holds the board frame and as holds the cell glow, each a single image unlike the numbered
	 * runs around them.
	 */
	public static final int aJ = R.drawable.slot_board_frame;
	public static final int as = R.drawable.slot_cell_glow;
	/**
	 * bb and bd to bk hold slot_symbol1 to slot_symbol9 in order, while bc, listed last, holds
	 * slot_symbol10. So for bc and bd the letter order and the symbol number differ.
	 */
	public static final int bb = R.drawable.slot_symbol1;
	public static final int bd = R.drawable.slot_symbol2;
	public static final int be = R.drawable.slot_symbol3;
	public static final int bf = R.drawable.slot_symbol4;
	public static final int bg = R.drawable.slot_symbol5;
	public static final int bh = R.drawable.slot_symbol6;
	public static final int bi = R.drawable.slot_symbol7;
	public static final int bj = R.drawable.slot_symbol8;
	public static final int bk = R.drawable.slot_symbol9;
	public static final int bc = R.drawable.slot_symbol10;
	/**
	 * BONUS_COUNT_1 to BONUS_COUNT_6 map to slot_double_step1 to slot_double_step6, and
	 * BONUS_RESET holds slot_double_lose.
	 */
	public static final int BONUS_COUNT_1 = R.drawable.slot_double_step1;
	public static final int BONUS_COUNT_2 = R.drawable.slot_double_step2;
	public static final int BONUS_COUNT_3 = R.drawable.slot_double_step3;
	public static final int BONUS_COUNT_4 = R.drawable.slot_double_step4;
	public static final int BONUS_COUNT_5 = R.drawable.slot_double_step5;
	public static final int BONUS_COUNT_6 = R.drawable.slot_double_step6;
	public static final int BONUS_RESET = R.drawable.slot_double_lose;
	public static final int br = R.drawable.slot_reel_frame;
	public static final int bs = R.drawable.slot_reel_highlight;
	public static final int c = R.drawable.slot_board_background;
	/**
	 * digit0 to digit9 match slot_digit0 to slot_digit9 one to one, so each suffix equals its
	 * resource's digit.
	 */
	public static final int digit0 = R.drawable.slot_digit0;
	public static final int digit1 = R.drawable.slot_digit1;
	public static final int digit2 = R.drawable.slot_digit2;
	public static final int digit3 = R.drawable.slot_digit3;
	public static final int digit4 = R.drawable.slot_digit4;
	public static final int digit5 = R.drawable.slot_digit5;
	public static final int digit6 = R.drawable.slot_digit6;
	public static final int digit7 = R.drawable.slot_digit7;
	public static final int digit8 = R.drawable.slot_digit8;
	public static final int digit9 = R.drawable.slot_digit9;
	/**
	 * EXIT_ICON reuses slot_icon, the same drawable as DrawableIds.appIcon, and holdMark holds
	 * slot_lamp_on.
	 */
	public static final int EXIT_ICON = R.drawable.slot_icon;
	public static final int holdMark = R.drawable.slot_lamp_on;
	/**
	 * r, s, t and u hold the win-all images for nines, mixed, tens and ones, ordered by letter
	 * rather than grouped by kind.
	 */
	public static final int r = R.drawable.slot_win_all_nines;
	/**
	 * remaining0 to remaining9 map to slot_countdown0 to slot_countdown9, a digit set separate
	 * from digit0 to digit9.
	 */
	public static final int remaining0 = R.drawable.slot_countdown0;
	public static final int remaining1 = R.drawable.slot_countdown1;
	public static final int remaining2 = R.drawable.slot_countdown2;
	public static final int remaining3 = R.drawable.slot_countdown3;
	public static final int remaining4 = R.drawable.slot_countdown4;
	public static final int remaining5 = R.drawable.slot_countdown5;
	public static final int remaining6 = R.drawable.slot_countdown6;
	public static final int remaining7 = R.drawable.slot_countdown7;
	public static final int remaining8 = R.drawable.slot_countdown8;
	public static final int remaining9 = R.drawable.slot_countdown9;
	public static final int s = R.drawable.slot_win_all_mixed;
	public static final int SPLASH_BACKGROUND = R.drawable.slot_splash_background;
	public static final int SPLASH_LOGO = R.drawable.slot_splash_logo;
	public static final int t = R.drawable.slot_win_all_tens;
	public static final int u = R.drawable.slot_win_all_ones;

}
