/*
 * Chains the splash animations: when the logo's fade-in ends, it starts the logoZoom animation on
 * the same logo. Repeat and start events are ignored.
 */
package com.weltedor.slotmachinead;

import android.view.animation.Animation;

final class SplashLogoListener implements Animation.AnimationListener {
	
	final SplashView splashView;
	
	SplashLogoListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		this.splashView.logo.startAnimation(this.splashView.logoZoom);
	}
	
	@Override
	public final void onAnimationRepeat(final Animation animation) { }
	
	@Override
	public final void onAnimationStart(final Animation animation) { }
}
