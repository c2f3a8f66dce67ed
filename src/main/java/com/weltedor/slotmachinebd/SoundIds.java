package com.weltedor.slotmachinebd;

/** Sound resources SoundPlayer loads, in load order; the role follows the index (8 is the button click), not the name. */
public final class SoundIds {
	public static final int SPIN = R.raw.slot_tone0;
	public static final int REEL_STOP = R.raw.slot_double;
	public static final int WIN_SMALL = R.raw.slot_spin;
	public static final int BET = R.raw.slot_coin;
	public static final int JACKPOT = R.raw.slot_close;
	public static final int BUTTON = R.raw.slot_tone5;
	public static final int BONUS = R.raw.slot_win;
	public static final int COIN = R.raw.slot_tone7;
	public static final int ERROR = R.raw.slot_click;
	public static final int CLICK = R.raw.slot_deal;
	public static final int START = R.raw.slot_reveal;
	public static final int END = R.raw.slot_lose;
}
