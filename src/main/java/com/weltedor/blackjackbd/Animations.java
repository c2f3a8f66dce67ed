package com.weltedor.blackjackbd;

/**
 * The chosen bet button's blink.
 */
public final class Animations
{
    public static final int blink = R.anim.bj_chip_blink;
}
