/*
 * Names each drawable resource by the control that shows it. Clickable controls take a Normal and
 * a Pressed picture; the five action buttons add a Disabled one, and the sound and vibration
 * toggles a third on-state picture. The remaining entries are single pictures: the popup
 * background, the info content, the rule pages, the table backgrounds and the title bar.
 */
package com.weltedor.blackjackbd;

/**
 * Drawable ids of AppContext's buttons, panels and tables. The action row from the left: G split,
 * H double, I stand, J hit, chip deal. A TwoStateButton shows its third image while on, so the
 * sound and vibration "Off" entries hold the picture of the on state.
 */
public final class Drawables
{
    /**
     * Bet chips from the largest value down: 100, 50, 10, 5 and 1; each Pressed id is the light
     * variant of the same chip.
     */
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
    /**
     * Each action button has three pictures, and the Disabled id holds the one shown while the
     * move is turned off.
     */
    public static final int actionGNormal = R.drawable.bj_split;
    public static final int actionGPressed = R.drawable.bj_split_pressed;
    public static final int actionGDisabled = R.drawable.bj_split_disabled;
    public static final int actionHNormal = R.drawable.bj_double;
    public static final int actionHPressed = R.drawable.bj_double_pressed;
    public static final int actionHDisabled = R.drawable.bj_double_disabled;
    public static final int actionINormal = R.drawable.bj_stand;
    public static final int actionIPressed = R.drawable.bj_stand_pressed;
    public static final int actionIDisabled = R.drawable.bj_stand_disabled;
    public static final int actionJNormal = R.drawable.bj_hit;
    public static final int actionJPressed = R.drawable.bj_hit_pressed;
    public static final int actionJDisabled = R.drawable.bj_hit_disabled;
    /**
     * Despite the name, these three are the deal button's pictures, with the same three states as
     * the action buttons.
     */
    public static final int chipNormal = R.drawable.bj_deal;
    public static final int chipPressed = R.drawable.bj_deal_pressed;
    public static final int chipDisabled = R.drawable.bj_deal_disabled;
    /**
     * slideLeft uses the menu pictures and, like close, is a plain Normal and Pressed pair.
     */
    public static final int slideLeftNormal = R.drawable.bj_menu;
    public static final int slideLeftPressed = R.drawable.bj_menu_pressed;
    public static final int closeNormal = R.drawable.bj_close;
    public static final int closePressed = R.drawable.bj_close_pressed;
    /**
     * A single picture with no button states, named for the dialog.
     */
    public static final int popupBackground = R.drawable.bj_dialog;
    public static final int soundNormal = R.drawable.bj_sound_off;
    public static final int soundPressed = R.drawable.bj_sound_pressed;
    public static final int soundOff = R.drawable.bj_sound_on;
    public static final int vibrationNormal = R.drawable.bj_vibration_off;
    public static final int vibrationPressed = R.drawable.bj_vibration_pressed;
    public static final int vibrationOff = R.drawable.bj_vibration_on;
    /**
     * The info button carries the table-colour pictures and the rules button the web pictures, so
     * the constant name and the resource name describe different things.
     */
    public static final int infoNormal = R.drawable.bj_table_color;
    public static final int infoPressed = R.drawable.bj_table_color_pressed;
    public static final int rulesNormal = R.drawable.bj_web;
    public static final int rulesPressed = R.drawable.bj_web_pressed;
    /**
     * Quit and korean are further plain Normal and Pressed pairs, like info and rules.
     */
    public static final int quitNormal = R.drawable.bj_exit;
    public static final int quitPressed = R.drawable.bj_exit_pressed;
    public static final int koreanNormal = R.drawable.bj_korean;
    public static final int koreanPressed = R.drawable.bj_korean_pressed;
    /**
     * A single picture with no button states, named for the info content.
     */
    public static final int infoImage = R.drawable.bj_info_content;
    /**
     * The four rule pages use the table choice pictures 1 to 4, in the same order as tile1 to
     * tile4 below.
     */
    public static final int rulePage1 = R.drawable.bj_table_choice1;
    public static final int rulePage2 = R.drawable.bj_table_choice2;
    public static final int rulePage3 = R.drawable.bj_table_choice3;
    public static final int rulePage4 = R.drawable.bj_table_choice4;
    /**
     * The four table backgrounds: tileN maps to bj_tableN for N from 1 to 4, so tile3 is
     * bj_table3.
     */
    public static final int tile1 = R.drawable.bj_table1;
    public static final int tile2 = R.drawable.bj_table2;
    public static final int tile3 = R.drawable.bj_table3;
    public static final int tile4 = R.drawable.bj_table4;
    /**
     * The title bar picture, a single image outside the button and page groups.
     */
    public static final int header = R.drawable.bj_title_bar;
}
