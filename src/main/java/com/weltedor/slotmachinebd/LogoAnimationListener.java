/*
 * Chains the splash animations: when the first logo animation ends, it starts the stored flip
 * animation on the same logo view.
 */
package com.weltedor.slotmachinebd;

import android.view.animation.Animation;

final class LogoAnimationListener implements Animation.AnimationListener {
	final SplashView splashView;

	LogoAnimationListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		splashView.logoView.startAnimation(splashView.zoomAnimation);
	}

	/**
	 * Repeat and start events need no action.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
