/*
 * Binds twelve clips to SOUND_0 to SOUND_11, with the same resources in the same order as the hd
 * and ld SoundIds. So a given slot number names the same clip in all three packages.
 */
package com.weltedor.slotmachinewd;

/**
 * Sound clips, loaded by SoundManager in index order SOUND_0..SOUND_11.
 */
public final class SoundRes {

	/**
	 * Only SOUND_0, SOUND_5 and SOUND_7 use slot_toneN files, and their N matches the slot number.
	 */
	public static final int SOUND_0 = R.raw.slot_tone0;
	public static final int SOUND_1 = R.raw.slot_double;
	public static final int SOUND_2 = R.raw.slot_spin;
	public static final int SOUND_3 = R.raw.slot_coin;
	public static final int SOUND_4 = R.raw.slot_close;
	public static final int SOUND_5 = R.raw.slot_tone5;
	public static final int SOUND_6 = R.raw.slot_win;
	public static final int SOUND_7 = R.raw.slot_tone7;
	public static final int SOUND_8 = R.raw.slot_click;
	public static final int SOUND_9 = R.raw.slot_deal;
	public static final int SOUND_10 = R.raw.slot_reveal;
	public static final int SOUND_11 = R.raw.slot_lose;

}
