/*
 * Animation listener that posts a message to the splash view's StartGameHandler when the flip
 * animation ends, so the game launches 10 ms later.
 */
package com.weltedor.videopokerhd;

import android.view.animation.Animation;

final class SplashEndAnimListener implements Animation.AnimationListener {

	final SplashView splashView;

	SplashEndAnimListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		splashView.handler.sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
