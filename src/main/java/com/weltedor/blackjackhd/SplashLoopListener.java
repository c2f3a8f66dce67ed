/*
 * When the logo's entry animation ends, starts the splash view's flip animation on the logo, so
 * the two animations play one after the other.
 */
package com.weltedor.blackjackhd;

import android.view.animation.Animation;

final class SplashLoopListener implements Animation.AnimationListener {
	
	final SplashView splash;

	SplashLoopListener(SplashView splash) {
		this.splash = splash;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.splash.logo.startAnimation(this.splash.logoAnimation);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
