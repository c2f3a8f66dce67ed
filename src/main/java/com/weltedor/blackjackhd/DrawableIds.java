/*
 * Names the drawable resources GameView2 uses: top bar, bet buttons, action row, options and
 * dialog controls, toggles, menu buttons, chip value pictures and table tiles. Each button gets a
 * Normal and a Pressed picture, and the action buttons and toggles add a Selected one.
 */
package com.weltedor.blackjackhd;

/**
 * Drawable ids of GameView2. The action row names follow the listener each button carries, while
 * the picture shows what the button does at its place: x=112 split, 213 double, 494 stand, 594 hit,
 * 694 deal. "Selected" is the disabled picture of an action button and the "on" picture of a toggle
 * (the ch_ toggle pictures keep blackjackld's names: _check shows off, _on pressed, _off on).
 */
public final class DrawableIds {
	/**
	 * The bar at the top, a single picture with no button states.
	 */
	public static final int topBar = R.drawable.ad_bar_v;
	/**
	 * Bet buttons from 100 down to 1; each Pressed id is the _hi variant of its Normal picture.
	 */
	public static final int bet100Normal = R.drawable.at_button_100;
	public static final int bet100Pressed = R.drawable.at_button_100_hi;
	public static final int bet50Normal = R.drawable.at_button_50;
	public static final int bet50Pressed = R.drawable.at_button_50_hi;
	public static final int bet10Normal = R.drawable.at_button_10;
	public static final int bet10Pressed = R.drawable.at_button_10_hi;
	public static final int bet5Normal = R.drawable.at_button_5;
	public static final int bet5Pressed = R.drawable.at_button_5_hi;
	public static final int bet1Normal = R.drawable.at_button_1;
	public static final int bet1Pressed = R.drawable.at_button_1_hi;
	/**
	 * The resource names count one to five along the row: _up is the normal, _hi the pressed and
	 * _no the disabled picture.
	 */
	public static final int splitNormal = R.drawable.ct_chip_one_up;
	public static final int splitPressed = R.drawable.ct_chip_one_hi;
	public static final int splitSelected = R.drawable.ct_chip_one_no;
	public static final int doubleNormal = R.drawable.ct_chip_two_up;
	public static final int doublePressed = R.drawable.ct_chip_two_hi;
	public static final int doubleSelected = R.drawable.ct_chip_two_no;
	public static final int standNormal = R.drawable.ct_chip_three_up;
	public static final int standPressed = R.drawable.ct_chip_three_hi;
	public static final int standSelected = R.drawable.ct_chip_three_no;
	public static final int hitNormal = R.drawable.ct_chip_four_up;
	public static final int hitPressed = R.drawable.ct_chip_four_hi;
	public static final int hitSelected = R.drawable.ct_chip_four_no;
	public static final int dealNormal = R.drawable.ct_chip_five_up;
	public static final int dealPressed = R.drawable.ct_chip_five_hi;
	public static final int dealSelected = R.drawable.ct_chip_five_no;
	/**
	 * The options button reuses the deal-named button pictures, so find it by constant name rather
	 * than by resource name.
	 */
	public static final int optionsNormal = R.drawable.bt_deal;
	public static final int optionsPressed = R.drawable.bt_deal_down;
	/**
	 * One picture with no states, named for the dialog's background.
	 */
	public static final int dialogBackground = R.drawable.it_popup;
	public static final int closeNormal = R.drawable.pb_finish;
	public static final int closePressed = R.drawable.pb_finish_down;
	public static final int soundNormal = R.drawable.ch_sound_check;
	public static final int soundPressed = R.drawable.ch_sound_on;
	public static final int soundSelected = R.drawable.ch_sound_off;
	public static final int vibrationNormal = R.drawable.ch_vibrate_check;
	public static final int vibrationPressed = R.drawable.ch_vibrate_on;
	public static final int vibrationSelected = R.drawable.ch_vibrate_off;
	/**
	 * Here too the constant names differ from the resource names: retry uses the table-colour
	 * pictures, with the x variant as its normal state, website the soft-reset pictures, exit the
	 * hard-reset pictures and confirmBet the kr pictures.
	 */
	public static final int retryNormal = R.drawable.bt_table_colorx;
	public static final int retryPressed = R.drawable.bt_table_color;
	public static final int websiteNormal = R.drawable.bt_soft_reset;
	public static final int websitePressed = R.drawable.bt_soft_reset_1;
	public static final int exitNormal = R.drawable.bt_hard_reset;
	public static final int exitPressed = R.drawable.bt_hard_reset_1;
	public static final int confirmBetNormal = R.drawable.bt_kr;
	public static final int confirmBetPressed = R.drawable.bt_kr_1;
	/**
	 * optionsImage is a single picture, not a button pair.
	 */
	public static final int optionsImage = R.drawable.kong_small;
	/**
	 * The four chip value pictures map to the dl_item resources numbered 8 to 11, in the same
	 * order.
	 */
	public static final int chipValue1 = R.drawable.dl_item_8;
	public static final int chipValue2 = R.drawable.dl_item_9;
	public static final int chipValue3 = R.drawable.dl_item_10;
	public static final int chipValue4 = R.drawable.dl_item_11;
	/**
	 * Tile 1 is table_base and tiles 2 to 4 are table_1 to table_3, so each tile number is one
	 * above its resource number; tableTile3 maps to table_2.
	 */
	public static final int tableTile1 = R.drawable.table_base;
	public static final int tableTile2 = R.drawable.table_1;
	public static final int tableTile3 = R.drawable.table_2;
	public static final int tableTile4 = R.drawable.table_3;
}
