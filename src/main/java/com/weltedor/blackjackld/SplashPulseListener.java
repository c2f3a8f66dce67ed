/*
 * Listener for the splash logo's first animation, loaded from AnimIds.pulseAnim. When that
 * animation ends, it starts the view's pulseAnimation on the logo, which begins the second splash
 * stage.
 */
package com.weltedor.blackjackld;

import android.view.animation.Animation;

/******************************************************************************
 * @file SplashPulseListener
 ******************************************************************************/
final class SplashPulseListener implements Animation.AnimationListener {
	final SplashView view;

	SplashPulseListener(SplashView splashView) {
		view = splashView;
	}

	public final void onAnimationEnd(Animation animation) {
		view.logo.startAnimation(view.pulseAnimation);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
