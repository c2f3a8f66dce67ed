/*
 * Ties each sound number to one raw audio resource, so sound_n is the file played for number n;
 * the number, not the resource name, decides which sound is meant.
 */
package com.weltedor.slotmachinead;

/** Sound resources the package reads, one constant a line (index = SoundManager.SOUND_ID_n). */
public final class SoundIds {
	/**
	 * Resource names don't follow the numbering: slot_tone0 is number 0, but slot_spin is number
	 * 2.
	 */
	public static final int sound_0 = R.raw.slot_tone0;
	public static final int sound_1 = R.raw.slot_double;
	public static final int sound_2 = R.raw.slot_spin;
	public static final int sound_3 = R.raw.slot_coin;
	public static final int sound_4 = R.raw.slot_close;
	public static final int sound_5 = R.raw.slot_tone5;
	public static final int sound_6 = R.raw.slot_win;
	public static final int sound_7 = R.raw.slot_tone7;
	public static final int sound_8 = R.raw.slot_click;
	public static final int sound_9 = R.raw.slot_deal;
	public static final int sound_10 = R.raw.slot_reveal;
	public static final int sound_11 = R.raw.slot_lose;
}
