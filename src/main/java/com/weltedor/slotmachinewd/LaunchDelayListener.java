/*
 * Listens to the splash logo's flip animation. When it ends, this posts to the SplashView's
 * launchHandler after 10 ms, which leaves the splash screen. Start and repeat events do nothing.
 */
package com.weltedor.slotmachinewd;

import android.view.animation.Animation;

final class LaunchDelayListener implements Animation.AnimationListener {

	final SplashView owner;
	
	LaunchDelayListener( final SplashView o ) {
		
		owner = o;
	}
	
	@Override
	public final void onAnimationEnd( final Animation animation ) {
		
		owner.launchHandler.sendEmptyMessageDelayed( 0, 10L );
	}

	@Override
	public final void onAnimationRepeat( Animation animation ) { }

	@Override
	public final void onAnimationStart( Animation animation ) { }	
}
