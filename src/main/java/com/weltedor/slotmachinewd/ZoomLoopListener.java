/*
 * Chains the splash animations: when the logo's zoom-in ends, this starts the SplashView's
 * zoomAnimation on the same logo view. That animation's own listener then schedules the launch.
 */
package com.weltedor.slotmachinewd;

import android.view.animation.Animation;

final class ZoomLoopListener implements Animation.AnimationListener {

	final SplashView owner;
	
	ZoomLoopListener( final SplashView o ) {
		
		owner = o;
	}
	
	@Override
	public final void onAnimationEnd( final Animation animation ) {
		
		// zoomAnimation is assigned in the SplashView constructor before this listener can fire.
		owner.logoView.startAnimation( owner.zoomAnimation );
	}

	@Override
	public final void onAnimationRepeat( Animation animation ) { }

	@Override
	public final void onAnimationStart( Animation animation ) { }	
}
