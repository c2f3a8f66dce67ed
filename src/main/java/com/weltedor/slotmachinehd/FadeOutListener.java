package com.weltedor.slotmachinehd;

import android.view.animation.Animation;

/**
 * This class starts the logo animation once the fade animation has ended.
 */
final class FadeOutListener implements Animation.AnimationListener {

	/** The SplashView reference. */
	final SplashView owner;

	/** The constructor. */
	FadeOutListener(SplashView splashViewInstance) {
		owner = splashViewInstance;
	}

	/** Unused; required method. */
	public final void onAnimationRepeat(Animation animation) {}

	/** Start the logo animation. */
	public final void onAnimationEnd(Animation animation) {
		owner.logo.startAnimation(owner.logoAnimation);
	}

	/** Unused; required method. */
	public final void onAnimationStart(Animation animation) {}
}
