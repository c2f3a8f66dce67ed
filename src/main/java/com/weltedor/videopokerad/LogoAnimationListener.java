/*
 * Links the splash animations: when the logo's first animation ends, it starts the flip animation
 * on the same logo view; repeat and start events are ignored.
 */
package com.weltedor.videopokerad;

import android.view.animation.Animation;

final class LogoAnimationListener implements Animation.AnimationListener 
{
	final SplashView splashView;
	
	LogoAnimationListener(SplashView splashView)
	{
		this.splashView = splashView;
	}

	@Override
	public void onAnimationEnd(Animation anim) 
	{
		splashView.logoView.startAnimation(splashView.zoomAnimation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) 
	{
				
	}

	@Override
	public void onAnimationStart(Animation animation) 
	{
				
	}	
}
