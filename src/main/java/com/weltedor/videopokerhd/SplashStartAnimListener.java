/*
 * Animation listener that chains the splash: when the intro animation on the logo ends, it starts
 * the flip animation on the same image.
 */
package com.weltedor.videopokerhd;

import android.view.animation.Animation;

final class SplashStartAnimListener implements Animation.AnimationListener {

	final SplashView splashView;

	SplashStartAnimListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		splashView.image.startAnimation(splashView.animation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
