/*
 * Holds the R.drawable ids under the names BlackjackAdLayout uses for its chips, action buttons,
 * dialogs and title strip, and setTileMode reads the four table ids to set the game view
 * background.
 */
package com.weltedor.blackjackad;

/**
 * Drawable ids of the layout's buttons, dialogs and tables.
 */
public final class DrawableIds
{
    /**
     * Each chip has a plain image and a lit one, passed as the normal and pressed images of its
     * StateButton.
     */
    public static final int chip100Normal = R.drawable.bj_chip_100;
    public static final int chip100Pressed = R.drawable.bj_chip_light_100;
    public static final int chip50Normal = R.drawable.bj_chip_50;
    public static final int chip50Pressed = R.drawable.bj_chip_light_50;
    public static final int chip10Normal = R.drawable.bj_chip_10;
    public static final int chip10Pressed = R.drawable.bj_chip_light_10;
    public static final int chip5Normal = R.drawable.bj_chip_5;
    public static final int chip5Pressed = R.drawable.bj_chip_light_5;
    /**
     * The 1 chip images go on the button held in the chip50Button field, the lowest chip at y 242,
     * with chip1ClickListener.
     */
    public static final int chip1Normal = R.drawable.bj_chip_1;
    public static final int chip1Pressed = R.drawable.bj_chip_light_1;
    // The action buttons, left to right: split (x 112), double (213), stand (494), hit (594).
    public static final int splitNormal = R.drawable.bj_split;
    public static final int splitPressed = R.drawable.bj_split_pressed;
    public static final int splitDisabled = R.drawable.bj_split_disabled;
    public static final int doubleNormal = R.drawable.bj_double;
    public static final int doublePressed = R.drawable.bj_double_pressed;
    public static final int doubleDisabled = R.drawable.bj_double_disabled;
    public static final int standNormal = R.drawable.bj_stand;
    public static final int standPressed = R.drawable.bj_stand_pressed;
    public static final int standDisabled = R.drawable.bj_stand_disabled;
    public static final int hitNormal = R.drawable.bj_hit;
    public static final int hitPressed = R.drawable.bj_hit_pressed;
    public static final int hitDisabled = R.drawable.bj_hit_disabled;
    /**
     * Deal sits rightmost at x 694 and is the only action button created active.
     */
    public static final int dealNormal = R.drawable.bj_deal;
    public static final int dealPressed = R.drawable.bj_deal_pressed;
    public static final int dealDisabled = R.drawable.bj_deal_disabled;
    /**
     * The help button passes helpNormal as both its normal and its third image.
     */
    public static final int helpNormal = R.drawable.bj_menu;
    public static final int helpPressed = R.drawable.bj_menu_pressed;
    /**
     * All three dialogs share this close image pair, placed at 614, 32 in each.
     */
    public static final int closeNormal = R.drawable.bj_close;
    public static final int closePressed = R.drawable.bj_close_pressed;
    public static final int infoNormal = R.drawable.bj_table_color;
    public static final int infoPressed = R.drawable.bj_table_color_pressed;
    public static final int shopNormal = R.drawable.bj_web;
    public static final int shopPressed = R.drawable.bj_web_pressed;
    public static final int rankNormal = R.drawable.bj_exit;
    public static final int rankPressed = R.drawable.bj_exit_pressed;
    public static final int koreanNormal = R.drawable.bj_korean;
    public static final int koreanPressed = R.drawable.bj_korean_pressed;
    /**
     * One background serves the options, info and shop dialogs.
     */
    public static final int dialogBackground = R.drawable.bj_dialog;
    /**
     * Passed to SwitchButton.setImages in on, off, pressed order, and the vibration ids follow the
     * same order.
     */
    public static final int soundOn = R.drawable.bj_sound_on;
    public static final int soundOff = R.drawable.bj_sound_off;
    public static final int soundPressed = R.drawable.bj_sound_pressed;
    public static final int vibrationOn = R.drawable.bj_vibration_on;
    public static final int vibrationOff = R.drawable.bj_vibration_off;
    public static final int vibrationPressed = R.drawable.bj_vibration_pressed;
    /**
     * Set on the info image only when game.packUnlocked is true.
     */
    public static final int infoContent = R.drawable.bj_info_content;
    /**
     * Each shop item passes its one image as both normal and pressed, so a press shows no change.
     */
    public static final int shopItemOne = R.drawable.bj_table_choice1;
    public static final int shopItemTwo = R.drawable.bj_table_choice2;
    public static final int shopItemThree = R.drawable.bj_table_choice3;
    public static final int shopItemFour = R.drawable.bj_table_choice4;
    /**
     * setTileMode maps modes 1 to 4 to these, and any other mode falls back to tableMode1.
     */
    public static final int tableMode1 = R.drawable.bj_table1;
    public static final int tableMode2 = R.drawable.bj_table2;
    public static final int tableMode3 = R.drawable.bj_table3;
    public static final int tableMode4 = R.drawable.bj_table4;
    /**
     * Background of the 800 by 70 title strip, which showBanner hides while the banner is up.
     */
    public static final int titleBar = R.drawable.bj_title_bar;
}
