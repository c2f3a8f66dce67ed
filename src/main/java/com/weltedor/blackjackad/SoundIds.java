/*
 * Names ten raw sound resources by position, not by their sound; the resource name on each line
 * tells which clip it is.
 */
package com.weltedor.blackjackad;

/**
 * Raw sound ids in the order SoundManager loads them (SOUND_ONE is index 0).
 */
public final class SoundIds
{
    /**
     * Each later constant is one index past the one above it, so SOUND_TEN is index 9.
     */
    public static final int SOUND_ONE = R.raw.bj_lose;
    public static final int SOUND_TWO = R.raw.bj_card;
    public static final int SOUND_THREE = R.raw.bj_chip;
    public static final int SOUND_FOUR = R.raw.bj_alert;
    public static final int SOUND_FIVE = R.raw.bj_push;
    public static final int SOUND_SIX = R.raw.bj_bust;
    public static final int SOUND_SEVEN = R.raw.bj_shuffle;
    public static final int SOUND_EIGHT = R.raw.bj_click;
    public static final int SOUND_NINE = R.raw.bj_win;
    public static final int SOUND_TEN = R.raw.bj_tap;
}
