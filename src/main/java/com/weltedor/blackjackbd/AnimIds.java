package com.weltedor.blackjackbd;

/**
 * Transitions to the web pages and to the game, and the splash logo's entry.
 */
public final class AnimIds
{
    public static final int enter = R.anim.enter;
    public static final int exit = R.anim.exit;
    public static final int screenEnter = R.anim.enter;
    public static final int screenExit = R.anim.exit;
    public static final int logoIntro = R.anim.fadeout;
}
