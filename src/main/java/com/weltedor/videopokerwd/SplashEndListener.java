/*
 * Listens to the logo's flip animation. When the flip ends, it messages the splash handler 10 ms
 * later so the app leaves the splash screen; start and repeat events are ignored.
 */
package com.weltedor.videopokerwd;

import android.view.animation.Animation;

final class SplashEndListener implements Animation.AnimationListener {

	final SplashView splashView;
	
	SplashEndListener(SplashView sView) {
		splashView = sView;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		splashView.splashHandler.sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {
		
	}
}
