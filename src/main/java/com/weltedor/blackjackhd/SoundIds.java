package com.weltedor.blackjackhd;

/**
 * Sound ids, in SoundManager's load order. What plays when: DEAL on a bust or a loss, FLIP for a
 * card, CHIP for a stake, TILE on a win, LOSE on a push, BUST when the deck is shuffled.
 */
public final class SoundIds {
	public static final int DEAL = R.raw.bj_lose;
	public static final int FLIP = R.raw.bj_card;
	public static final int CHIP = R.raw.bj_chip;
	public static final int WIN = R.raw.bj_win;
	public static final int LOSE = R.raw.bj_push;
	public static final int SHUFFLE = R.raw.bj_shuffle;
	public static final int BUST = R.raw.bj_shuffle;
	public static final int TOGGLE = R.raw.bj_toggle;
	public static final int TILE = R.raw.bj_win;
	public static final int BUTTON = R.raw.bj_button;
}
