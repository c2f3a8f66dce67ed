/*
 * Listens to the splash logo's flip animation; when it ends, it asks the splash view's launcher to
 * open the game after 10 ms.
 */
package com.weltedor.blackjackhd;

import android.view.animation.Animation;

final class SplashFadeListener implements Animation.AnimationListener {
	
	final SplashView splash;

	SplashFadeListener(SplashView splash) {
		this.splash = splash;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) {
		this.splash.launcher.sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}
	
	@Override
	public final void onAnimationStart(Animation animation) {

	}
}
