package com.weltedor.videopokerld;

/**
 * Animations of the splash logo and of the activity changes (splash to game, game to web page).
 */
public final class AnimIds {
	public static final int mainEnter = R.anim.vp_fade_in;
	public static final int mainExit = R.anim.vp_fade_out;
	public static final int openEnter = R.anim.vp_slide_in_right;
	public static final int openExit = R.anim.vp_slide_out_left;
	public static final int splashLogoIntro = R.anim.vp_logo_intro;
}
