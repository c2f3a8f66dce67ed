/*
 * Names twelve sound slots, sound0 to sound11, each bound to a raw clip read from the generated R
 * class, so deleting or renaming any of these clip files breaks the build here.
 */
package com.weltedor.slotmachinehd;

/** Sound clip ids of the slot machine (hd), in SoundPlayer load order. */
public final class SoundIds {
	/**
	 * Only slots 0, 5 and 7 use slot_toneN files, and their N matches the slot number.
	 */
	public static final int sound0 = R.raw.slot_tone0;
	public static final int sound1 = R.raw.slot_double;
	public static final int sound2 = R.raw.slot_spin;
	public static final int sound3 = R.raw.slot_coin;
	public static final int sound4 = R.raw.slot_close;
	public static final int sound5 = R.raw.slot_tone5;
	public static final int sound6 = R.raw.slot_win;
	public static final int sound7 = R.raw.slot_tone7;
	public static final int sound8 = R.raw.slot_click;
	public static final int sound9 = R.raw.slot_deal;
	public static final int sound10 = R.raw.slot_reveal;
	public static final int sound11 = R.raw.slot_lose;
}
