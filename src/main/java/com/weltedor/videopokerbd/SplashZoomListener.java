/*
 * Ends the splash. When the flip animation finishes, it posts to transitionHandler 10 ms later,
 * which starts ZVideoPoker and closes the splash activity.
 */
package com.weltedor.videopokerbd;

import android.view.animation.Animation;

final class SplashZoomListener implements Animation.AnimationListener 
{
	final SplashView splash;
	
	SplashZoomListener(SplashView splashScreen)
	{
		// Constructor
		splash = splashScreen;
	}
	
	public final void onAnimationEnd(Animation animation) 
	{		
		// Trigger the next animation
		splash.transitionHandler.sendEmptyMessageDelayed(0, 10);
    }
	
	public final void onAnimationRepeat(Animation animation)
	{
	}
	
	public final void onAnimationStart(Animation animation)
	{
	}
};
