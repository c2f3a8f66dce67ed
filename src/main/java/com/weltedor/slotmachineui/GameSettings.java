/*
 * Static slot machine UI settings: a scale factor, a 480 by 800 screen size scaled by it once at
 * class load, and package name strings.
 */
package com.weltedor.slotmachineui;

public final class GameSettings
{
    public static double SCALE = 1.0;

    public static int SCREEN_WIDTH = (int) (480 * SCALE);

    public static int SCREEN_HEIGHT = (int) (800 * SCALE);

    public static String OPTION_PACKAGE = "com.weltedor.slotmachinexd2.option";

    public static String RANK_PACKAGE = "com.weltedor.slotmachinexd2.rank";
}
