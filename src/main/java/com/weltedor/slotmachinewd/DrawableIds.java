/*
 * Holds the icon and six double-up card images. The cards map one to one, from bonusImage1 to
 * slot_card1 through bonusImage6 to slot_card6.
 */
package com.weltedor.slotmachinewd;

/**
 * Drawable resources of the version dialog and the double-up cards.
 */
public final class DrawableIds {

	/**
	 * This is the same drawable as DrawableRes.EXIT_ICON.
	 */
	public static final int appIcon = R.drawable.slot_icon;
	public static final int bonusImage1 = R.drawable.slot_card1;
	public static final int bonusImage2 = R.drawable.slot_card2;
	public static final int bonusImage3 = R.drawable.slot_card3;
	public static final int bonusImage4 = R.drawable.slot_card4;
	public static final int bonusImage5 = R.drawable.slot_card5;
	public static final int bonusImage6 = R.drawable.slot_card6;

}
