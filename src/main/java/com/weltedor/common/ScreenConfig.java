package com.weltedor.common;

/**
 * Design size of the layout: 800x480 landscape at scale 1.0.
 */
public final class ScreenConfig
{
    public static double scale = 1.0;

    public static int width = (int) (800 * scale);

    public static int height = (int) (480 * scale);

    public static String prefsName = "com.weltedor.blackjackxd2.option";
}
