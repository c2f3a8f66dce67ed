package com.weltedor.blackjackwd;

/**
 * Transitions to the web pages and to the game, and the splash logo's intro.
 */
public final class AnimIds {
	public static final int enterAnim = R.anim.enter;
	public static final int exitAnim = R.anim.exit;
	public static final int transitionIn = R.anim.enter;
	public static final int transitionOut = R.anim.exit;
	public static final int logoIntro = R.anim.bj_logo_intro;
}
