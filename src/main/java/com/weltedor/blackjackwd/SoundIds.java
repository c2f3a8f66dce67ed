/*
 * Constant raw resource ids for ten sounds, each a separate resource.
 */
package com.weltedor.blackjackwd;

/**
 * The sounds SoundPlayer loads, in its order.
 */
public final class SoundIds {
	/**
	 * Declared in the order SoundPlayer loads them, so reordering these lines changes that order.
	 */
	public static final int deal = R.raw.bj_deal;
	public static final int chip = R.raw.bj_chip;
	public static final int flip = R.raw.bj_flip;
	public static final int shuffle = R.raw.bj_shuffle;
	public static final int button = R.raw.bj_button;
	public static final int win = R.raw.bj_win;
	public static final int lose = R.raw.bj_lose;
	public static final int click = R.raw.bj_click;
	public static final int alert = R.raw.bj_alert;
	public static final int select = R.raw.bj_select;
}
