package com.weltedor.blackjackad;

/**
 * Animation ids: the chosen chip's blink and the transitions to the web pages.
 */
public final class AnimIds
{
    public static final int chipHighlight = R.anim.bj_chip_blink;
    public static final int enterTransition = R.anim.enter;
    public static final int exitTransition = R.anim.exit;
}
