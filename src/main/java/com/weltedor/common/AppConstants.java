package com.weltedor.common;

/**
 * Names shared by the activity: the preferences file and the number of card bitmaps.
 */
public final class AppConstants
{
    public static String prefsName = "com.weltedor.blackjackxd2.option";

    /**
     * 52 faces and two backs (52 and 53).
     */
    public static int cardCount = 54;
}
