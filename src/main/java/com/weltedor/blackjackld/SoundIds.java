package com.weltedor.blackjackld;

/**
 * Sound ids, in SoundManager's slot order. What plays when: slot 0 on a bust or a loss, 1 for a
 * card, 2 for a stake, 4 on a push, 6 when the deck is shuffled, 7 for a menu, 8 on a win, 9 for a
 * button.
 */
public final class SoundIds {
	public static final int SOUND_0 = R.raw.bj_lose;
	public static final int SOUND_1 = R.raw.bj_card;
	public static final int SOUND_2 = R.raw.bj_chip;
	public static final int SOUND_3 = R.raw.bj_win;
	public static final int SOUND_4 = R.raw.bj_push;
	public static final int SOUND_5 = R.raw.bj_shuffle;
	public static final int SOUND_6 = R.raw.bj_shuffle;
	public static final int SOUND_7 = R.raw.bj_toggle;
	public static final int SOUND_8 = R.raw.bj_win;
	public static final int SOUND_9 = R.raw.bj_button;
}
