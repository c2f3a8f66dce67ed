package com.weltedor.videopokerwd;

/**
 * Transitions to the web pages and to the game, and the splash logo's fade-in.
 */
public final class AnimRes {
	public static final int OPEN_ENTER = R.anim.enter;
	public static final int OPEN_EXIT = R.anim.exit;
	public static final int SPLASH_ENTER = R.anim.enter;
	public static final int SPLASH_EXIT = R.anim.exit;
	public static final int SPLASH_FADE_IN = R.anim.vp_logo_fade_in;
}
