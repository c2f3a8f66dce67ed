/*
 * Static settings for the blackjack UI: a scale factor, a screen size derived from it, package
 * name strings, and sets of sizes, positions, orders and codes. All fields are mutable statics
 * computed once when the class loads. The SIZE_ values and the screen size are fixed from SCALE at
 * that moment, and a later change to SCALE does not update them.
 */
package com.weltedor.blackjackui;

public final class Constants
{
    /**
     * Used by BitmapLoader.loadScaledBitmap and by the derived sizes below; at 3 the screen is
     * 2400 by 1440.
     */
    public static double SCALE = 3;

    public static int SCREEN_WIDTH = (int) (SCALE * 800);

    public static int SCREEN_HEIGHT = (int) (SCALE * 480);

    public static String OPTION_PACKAGE = "com.weltedor.blackjackxd2.option";

    public static String APP_PACKAGE = "com.weltedor.blackjackxd2";

    /**
     * LEFT_POS, TOP_POS and GAP_SMALL are plain values, not multiplied by SCALE.
     */
    public static int LEFT_POS = 258;

    public static int TOP_POS = 354;

    public static int GAP_SMALL = 15;

    public static int DELAY_MS = 1000;

    public static int ICON_ID_1 = 54;

    public static int ICON_ID_2 = 52;

    public static int ICON_ID_3 = 53;

    /**
     * Each SIZE_ value is its number times SCALE truncated to int; for example, SIZE_33 at SCALE 3
     * is 99.
     */
    public static int SIZE_5 = (int) (SCALE * 5);

    public static int SIZE_10 = (int) (SCALE * 10);

    public static int SIZE_20 = (int) (SCALE * 20);

    public static int SIZE_30 = (int) (SCALE * 30);

    public static int SIZE_33 = (int) (SCALE * 33);

    public static int SIZE_40 = (int) (SCALE * 40);

    public static int SIZE_50 = (int) (SCALE * 50);

    public static int SIZE_50_ALT = (int) (SCALE * 50);

    public static int SIZE_60 = (int) (SCALE * 60);

    public static int SIZE_70 = (int) (SCALE * 70);

    public static int SIZE_80 = (int) (SCALE * 80);

    public static int SIZE_90 = (int) (SCALE * 90);

    public static int SIZE_80_ALT = (int) (SCALE * 80);

    public static int SIZE_120 = (int) (SCALE * 120);

    public static int ORDER_1 = 1;

    public static int ORDER_2 = 2;

    public static int ORDER_3 = 3;

    public static int ORDER_4 = 4;

    public static int ORDER_5 = 5;

    public static int ORDER_6 = 6;

    public static int ORDER_7 = 7;

    public static int CODE_1 = 1;

    public static int CODE_2 = 2;

    public static int CODE_3 = 3;
    
    public static int CODE_4 = 4;
    
    public static int CODE_5 = 5;
    
    public static int CODE_6 = 6;
    
    public static int FIELD_5 = 5;
    
    public static int LIMIT_150 = 150;

    public static int LIMIT_100 = 100;
}
