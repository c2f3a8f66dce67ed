package com.weltedor.blackjackbd;

/**
 * Raw sound ids, loaded by SoundPlayer in the order of its SOUND_ indexes.
 */
public final class RawIds
{
    public static final int click = R.raw.bj_click;
    public static final int chip = R.raw.bj_chip;
    public static final int card = R.raw.bj_card;
    public static final int win = R.raw.bj_win;
    public static final int lose = R.raw.bj_lose;
    public static final int shuffle = R.raw.bj_shuffle;
    public static final int bust = R.raw.bj_bust;
    public static final int toggle = R.raw.bj_toggle;
    public static final int alert = R.raw.bj_alert;
    public static final int tap = R.raw.bj_tap;
}
