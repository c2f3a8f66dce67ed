package com.weltedor.blackjackhd;

/**
 * Drawable ids of GameView2. The action row names follow the listener each button carries, while
 * the picture shows what the button does at its place: x=112 split, 213 double, 494 stand, 594 hit,
 * 694 deal. "Selected" is the disabled picture of an action button and the "on" picture of a toggle.
 */
public final class DrawableIds {
	public static final int topBar = R.drawable.bj_top_bar;
	public static final int bet100Normal = R.drawable.bj_chip_100;
	public static final int bet100Pressed = R.drawable.bj_chip_light_100;
	public static final int bet50Normal = R.drawable.bj_chip_50;
	public static final int bet50Pressed = R.drawable.bj_chip_light_50;
	public static final int bet10Normal = R.drawable.bj_chip_10;
	public static final int bet10Pressed = R.drawable.bj_chip_light_10;
	public static final int bet5Normal = R.drawable.bj_chip_5;
	public static final int bet5Pressed = R.drawable.bj_chip_light_5;
	public static final int bet1Normal = R.drawable.bj_chip_1;
	public static final int bet1Pressed = R.drawable.bj_chip_light_1;
	public static final int standNormal = R.drawable.bj_split_normal;
	public static final int standPressed = R.drawable.bj_split_pressed;
	public static final int standSelected = R.drawable.bj_split_disabled;
	public static final int dealNormal = R.drawable.bj_double_normal;
	public static final int dealPressed = R.drawable.bj_double_pressed;
	public static final int dealSelected = R.drawable.bj_double_disabled;
	public static final int splitNormal = R.drawable.bj_stand_normal;
	public static final int splitPressed = R.drawable.bj_stand_pressed;
	public static final int splitSelected = R.drawable.bj_stand_disabled;
	public static final int doubleNormal = R.drawable.bj_hit_normal;
	public static final int doublePressed = R.drawable.bj_hit_pressed;
	public static final int doubleSelected = R.drawable.bj_hit_disabled;
	public static final int hitNormal = R.drawable.bj_deal_normal;
	public static final int hitPressed = R.drawable.bj_deal_pressed;
	public static final int hitSelected = R.drawable.bj_deal_disabled;
	public static final int optionsNormal = R.drawable.bj_menu_normal;
	public static final int optionsPressed = R.drawable.bj_menu_pressed;
	public static final int dialogBackground = R.drawable.bj_dialog;
	public static final int closeNormal = R.drawable.bj_close_normal;
	public static final int closePressed = R.drawable.bj_close_pressed;
	public static final int soundNormal = R.drawable.bj_sound_off;
	public static final int soundPressed = R.drawable.bj_sound_pressed;
	public static final int soundSelected = R.drawable.bj_sound_on;
	public static final int vibrationNormal = R.drawable.bj_vibration_off;
	public static final int vibrationPressed = R.drawable.bj_vibration_pressed;
	public static final int vibrationSelected = R.drawable.bj_vibration_on;
	public static final int retryNormal = R.drawable.bj_table_color_normal;
	public static final int retryPressed = R.drawable.bj_table_color_pressed;
	public static final int websiteNormal = R.drawable.bj_web_normal;
	public static final int websitePressed = R.drawable.bj_web_pressed;
	public static final int exitNormal = R.drawable.bj_exit_normal;
	public static final int exitPressed = R.drawable.bj_exit_pressed;
	public static final int confirmBetNormal = R.drawable.bj_kr_normal;
	public static final int confirmBetPressed = R.drawable.bj_kr_pressed;
	public static final int optionsImage = R.drawable.bj_kr_info;
	public static final int chipValue1 = R.drawable.bj_table_choice1;
	public static final int chipValue2 = R.drawable.bj_table_choice2;
	public static final int chipValue3 = R.drawable.bj_table_choice3;
	public static final int chipValue4 = R.drawable.bj_table_choice4;
	public static final int tableTile1 = R.drawable.bj_table1;
	public static final int tableTile2 = R.drawable.bj_table2;
	public static final int tableTile3 = R.drawable.bj_table3;
	public static final int tableTile4 = R.drawable.bj_table4;
}
