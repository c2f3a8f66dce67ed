/*
 * Constant drawable resource ids: one dialog icon and ten digit images.
 */
package com.weltedor.blackjackwd;

/**
 * The exit dialog's icon and the digits of NumberView.
 */
public final class BlackjackDigitIds {
	public static final int dialogIcon = R.drawable.bj_icon;
	/**
	 * DIGIT_0 through DIGIT_9 give one drawable id per decimal digit, so a digit's image can be
	 * chosen by its value.
	 */
	public static final int DIGIT_0 = R.drawable.bj_digit0;
	public static final int DIGIT_1 = R.drawable.bj_digit1;
	public static final int DIGIT_2 = R.drawable.bj_digit2;
	public static final int DIGIT_3 = R.drawable.bj_digit3;
	public static final int DIGIT_4 = R.drawable.bj_digit4;
	public static final int DIGIT_5 = R.drawable.bj_digit5;
	public static final int DIGIT_6 = R.drawable.bj_digit6;
	public static final int DIGIT_7 = R.drawable.bj_digit7;
	public static final int DIGIT_8 = R.drawable.bj_digit8;
	public static final int DIGIT_9 = R.drawable.bj_digit9;
}
