/*
 * Binds thirteen sound slots, sound0 to sound12, to vp_sound0 to vp_sound12, and each field's
 * number matches its resource's number. The SOUND_0 to SOUND_12 in the class comment count the
 * same thirteen slots.
 */
package com.weltedor.videopokerad;

/**
 * Raw sound ids, loaded by SoundManager in this order (SOUND_0 to SOUND_12).
 */
public final class SoundIds {
	public static final int sound0 = R.raw.vp_sound0;
	public static final int sound1 = R.raw.vp_sound1;
	public static final int sound2 = R.raw.vp_sound2;
	public static final int sound3 = R.raw.vp_sound3;
	public static final int sound4 = R.raw.vp_sound4;
	public static final int sound5 = R.raw.vp_sound5;
	public static final int sound6 = R.raw.vp_sound6;
	public static final int sound7 = R.raw.vp_sound7;
	public static final int sound8 = R.raw.vp_sound8;
	public static final int sound9 = R.raw.vp_sound9;
	public static final int sound10 = R.raw.vp_sound10;
	public static final int sound11 = R.raw.vp_sound11;
	public static final int sound12 = R.raw.vp_sound12;
}
