/*
 * Binds the same thirteen raw clips as videopokerad's SoundIds, vp_sound0 to vp_sound12, in the
 * same order but under the names slot0 to slot12. Each field's number matches its resource's
 * number, and the class comment's SOUND_SLOT_0 to SOUND_SLOT_12 count the same thirteen slots.
 */
package com.weltedor.videopokerbd;

/**
 * Raw sound ids, loaded by SoundManager in this order (SOUND_SLOT_0 to SOUND_SLOT_12).
 */
public final class SoundIds {
	public static final int slot0 = R.raw.vp_sound0;
	public static final int slot1 = R.raw.vp_sound1;
	public static final int slot2 = R.raw.vp_sound2;
	public static final int slot3 = R.raw.vp_sound3;
	public static final int slot4 = R.raw.vp_sound4;
	public static final int slot5 = R.raw.vp_sound5;
	public static final int slot6 = R.raw.vp_sound6;
	public static final int slot7 = R.raw.vp_sound7;
	public static final int slot8 = R.raw.vp_sound8;
	public static final int slot9 = R.raw.vp_sound9;
	public static final int slot10 = R.raw.vp_sound10;
	public static final int slot11 = R.raw.vp_sound11;
	public static final int slot12 = R.raw.vp_sound12;
}
