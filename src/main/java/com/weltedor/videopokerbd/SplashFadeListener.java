/*
 * Chains the splash animations. When the fade-out on the logo ends, it starts the flip animation
 * held in splash.scaleAnimation on the same view; the other callbacks do nothing.
 */
package com.weltedor.videopokerbd;

import android.view.animation.Animation;

final class SplashFadeListener implements Animation.AnimationListener 
{
	final SplashView splash;
	
	SplashFadeListener(SplashView splashScreen)
	{
		// Constructor
		splash = splashScreen;
	}
	
	public final void onAnimationEnd(Animation animation) 
	{		
		// Since that animation is over, start the flip animation
		splash.logoView.startAnimation(splash.scaleAnimation);
    }
	
	public final void onAnimationRepeat(Animation animation)
	{
	}
	
	public final void onAnimationStart(Animation animation)
	{
	}
};
