/*
 * Listener for the splash logo's pulseAnimation. When that animation ends, it posts message 0 to
 * the view's LaunchHandler after 10 ms, which opens the game. Repeat and start events are ignored.
 */
package com.weltedor.blackjackld;

import android.view.animation.Animation;

/******************************************************************************
 * @file SplashFadeListener
 ******************************************************************************/
final class SplashFadeListener implements Animation.AnimationListener {
	final SplashView view;

	SplashFadeListener(SplashView splashView) {
		view = splashView;
	}

	public final void onAnimationEnd(Animation animation) {
		view.handler.sendEmptyMessageDelayed(0, 10);
	}

	public final void onAnimationRepeat(Animation animation) {
	}

	public final void onAnimationStart(Animation animation) {
	}
}
