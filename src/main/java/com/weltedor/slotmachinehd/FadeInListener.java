package com.weltedor.slotmachinehd;

import android.view.animation.Animation;

/**
 * This class starts the game once the logo animation has ended.
 */
final class FadeInListener implements Animation.AnimationListener {

	/** The SplashView reference. */
	final SplashView owner;

	/** The constructor. */
	FadeInListener(SplashView splashViewInstance) {
		owner = splashViewInstance;
	}

	/** Unused; required method. */
	public final void onAnimationRepeat(Animation animation) {}

	/** Move on to the game. */
	public final void onAnimationEnd(Animation animation) {
		owner.startHandler.sendEmptyMessageDelayed(0, 10);
	}

	/** Unused; required method. */
	public final void onAnimationStart(Animation animation) {}
}
