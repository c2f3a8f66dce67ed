/*
 * When the logo zoom animation ends, posts to the splash view's launch handler 10 ms later, which
 * moves on to the main activity. Repeat and start events are ignored.
 */
package com.weltedor.slotmachinead;

import android.view.animation.Animation;

final class SplashEndListener implements Animation.AnimationListener {

	final SplashView splashView;
	
	SplashEndListener(SplashView splashView) {
		this.splashView = splashView;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		// Posting through the handler runs the activity switch outside this animation callback.
		this.splashView.launchHandler.sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void onAnimationRepeat(final Animation animation) { }
	
	@Override
	public final void onAnimationStart(final Animation animation) { }
}
