package com.weltedor.videopokerhd;

/**
 * Animations of the splash logo and of the activity changes (splash to game, game to web page).
 */
public final class AnimIds {
	public static final int logoIntro = R.anim.vp_logo_intro;
	public static final int splashEnter = R.anim.vp_fade_in;
	public static final int splashExit = R.anim.vp_fade_out;
	public static final int webEnter = R.anim.vp_slide_in_right;
	public static final int webExit = R.anim.vp_slide_out_left;
}
