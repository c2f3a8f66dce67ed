/*
 * Names the thirteen WD sound files by the game event in each file name, each field copying one
 * generated R.raw id.
 */
package com.weltedor.videopokerwd;

/**
 * The sounds SoundManager loads.
 */
public final class SoundIds {
	/**
	 * Lookups here go by event name, not by a number, so adding a sound means adding one field.
	 */
	public static final int bet = R.raw.vp_bet;
	public static final int deal = R.raw.vp_deal;
	public static final int hold = R.raw.vp_hold;
	public static final int draw = R.raw.vp_draw;
	public static final int select = R.raw.vp_select;
	public static final int win = R.raw.vp_win;
	public static final int lose = R.raw.vp_lose;
	public static final int button = R.raw.vp_button;
	public static final int error = R.raw.vp_error;
	public static final int chip = R.raw.vp_chip;
	public static final int shuffle = R.raw.vp_shuffle;
	public static final int alert = R.raw.vp_alert;
	public static final int menu = R.raw.vp_menu;
}
