/*
 * Binds the same twelve raw clips, in the same slot order, as the hd package's SoundIds, but under
 * the names CLIP_0 to CLIP_11. Each value is read from the generated R class, so every referenced
 * clip file must exist for this to compile.
 */
package com.weltedor.slotmachineld;

/** Sound clip ids of the slot machine (ld), in SoundPlayer load order. */
public final class SoundIds {
	public static final int CLIP_0 = R.raw.slot_tone0;
	public static final int CLIP_1 = R.raw.slot_double;
	public static final int CLIP_2 = R.raw.slot_spin;
	public static final int CLIP_3 = R.raw.slot_coin;
	public static final int CLIP_4 = R.raw.slot_close;
	public static final int CLIP_5 = R.raw.slot_tone5;
	public static final int CLIP_6 = R.raw.slot_win;
	public static final int CLIP_7 = R.raw.slot_tone7;
	public static final int CLIP_8 = R.raw.slot_click;
	public static final int CLIP_9 = R.raw.slot_deal;
	public static final int CLIP_10 = R.raw.slot_reveal;
	public static final int CLIP_11 = R.raw.slot_lose;
}
