/*
 * Schedules the splash layout's launch message 10 ms after the centered animation ends, which
 * starts the game.
 */
package com.weltedor.blackjackad;

import android.view.animation.Animation;

final class SplashFadeInListener implements Animation.AnimationListener 
{
	final SplashLayout splash;
	
	SplashFadeInListener(SplashLayout s)
	{
		splash = s;
	}
			
	@Override
	public final void onAnimationEnd(Animation animation) 
	{
		splash.handler.sendEmptyMessageDelayed(0,10);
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
