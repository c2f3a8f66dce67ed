/*
 * When the splash zoom animation ends, posts a message to the splash handler 10 ms later, and that
 * handler moves on to the main game screen.
 */
package com.weltedor.videopokerld;

import android.view.animation.Animation;

final class FadeInListener implements Animation.AnimationListener
{
	final SplashView splash;
	
	FadeInListener(SplashView splash)
	{
		this.splash = splash;
	}

	public final void onAnimationEnd(Animation arg0)
	{
		splash.handler.sendEmptyMessageDelayed(0, 10);
	}

	public final void onAnimationRepeat(Animation arg0) {}
	public final void onAnimationStart(Animation arg0) {}
}
