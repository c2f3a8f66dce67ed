/*
 * Chains the splash animations: when the intro animation on the logo ends, this starts the flip
 * zoomAnimation on the same logo.
 */
package com.weltedor.blackjackwd;

import android.view.animation.Animation;

final class LoopAnimationListener implements Animation.AnimationListener {
	final SplashLayout me;
	
	LoopAnimationListener( SplashLayout me ) {
		this.me = me;
	}

	@Override
    public void onAnimationEnd( Animation anim ) {
		me.logo.startAnimation( me.zoomAnimation );
    }

	@Override
	public void onAnimationStart( Animation anim ) {
	}

	@Override
	public void onAnimationRepeat( Animation anim ) {
	}
}
