/*
 * When the logo's first animation ends, starts the centered animation on the logo, continuing the
 * splash sequence.
 */
package com.weltedor.blackjackad;

import android.view.animation.Animation;

final class SplashFadeOutListener implements Animation.AnimationListener 
{
	final SplashLayout splash;
	
	SplashFadeOutListener(SplashLayout s)
	{
		splash = s;
	}
	
	@Override
	public final void onAnimationEnd(Animation animation) 
	{
		splash.logo.startAnimation(splash.fadeAnimation);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) 
	{
	}

	@Override
	public final void onAnimationStart(Animation animation) 
	{
	}		
}
