/*
 * When the splash logo's intro animation ends, starts the zoom animation on the same logo image,
 * which is the second step of the splash sequence.
 */
package com.weltedor.videopokerld;

import android.view.animation.Animation;

final class FadeOutListener implements Animation.AnimationListener
{
	final SplashView splash;
	
	FadeOutListener(SplashView splash)
	{
		this.splash = splash;
	}

	public final void onAnimationEnd(Animation arg0)
	{
		splash.imageView.startAnimation(splash.zoomAnimation);
	}

	public final void onAnimationRepeat(Animation arg0) {}
	public final void onAnimationStart(Animation arg0) {}
}
