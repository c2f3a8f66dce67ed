/*
 * Ends the splash animation chain: when the flip finishes, it posts message 0 to the splash's
 * LaunchHandler 10 ms later; repeat and start events are ignored.
 */
package com.weltedor.videopokerad;

import android.view.animation.Animation;

final class ZoomEndListener implements Animation.AnimationListener 
{
	final SplashView splashView;
	
	ZoomEndListener(SplashView splashView)
	{
		this.splashView = splashView;
	}

	@Override
	public void onAnimationEnd(Animation animation) 
	{
		splashView.delayHandler.sendEmptyMessageDelayed(0, 10);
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
