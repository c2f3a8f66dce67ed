/*
 * When the flip animation ends, this queues the splash view's LaunchHandler after 10 ms, and that
 * handler opens the game screen.
 */
package com.weltedor.slotmachinebd;

import android.view.animation.Animation;

final class SplashFadeListener implements Animation.AnimationListener {
	final SplashView splashView;

	SplashFadeListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		splashView.finishHandler.sendEmptyMessageDelayed(0, 10);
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
