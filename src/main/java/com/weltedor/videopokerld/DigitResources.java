/*
 * Maps the LD variant's app icon and its ten digit drawables to short names, each field copying
 * one generated R.drawable id.
 */
package com.weltedor.videopokerld;

/**
 * The dialog icon and the digits the counters of ldwidgets draw.
 */
public final class DigitResources {
	public static final int appIcon = R.drawable.vp_icon;
	/**
	 * digit0 to digit9 follow numeric order, each field naming the picture of its own digit.
	 */
	public static final int digit0 = R.drawable.vp_digit0;
	public static final int digit1 = R.drawable.vp_digit1;
	public static final int digit2 = R.drawable.vp_digit2;
	public static final int digit3 = R.drawable.vp_digit3;
	public static final int digit4 = R.drawable.vp_digit4;
	public static final int digit5 = R.drawable.vp_digit5;
	public static final int digit6 = R.drawable.vp_digit6;
	public static final int digit7 = R.drawable.vp_digit7;
	public static final int digit8 = R.drawable.vp_digit8;
	public static final int digit9 = R.drawable.vp_digit9;
}
