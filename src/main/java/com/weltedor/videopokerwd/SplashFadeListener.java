/*
 * Chains the splash animations: when the logo's fade-in ends, it starts the flip held in
 * fadeAnimation, and SplashEndListener handles the end of that flip.
 */
package com.weltedor.videopokerwd;

import android.view.animation.Animation;

final class SplashFadeListener implements Animation.AnimationListener {

	final SplashView splashView;
	
	SplashFadeListener(SplashView sView) {
		splashView = sView;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		// Start the flip animation
		splashView.logo.startAnimation(splashView.fadeAnimation);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
