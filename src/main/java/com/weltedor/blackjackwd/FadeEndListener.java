/*
 * Listens to the splash flip animation; when it ends, posts message 0 to the layout's
 * LaunchHandler after 10 ms.
 */
package com.weltedor.blackjackwd;

import android.view.animation.Animation;

final class FadeEndListener implements Animation.AnimationListener {
	final SplashLayout me;
	
	FadeEndListener( SplashLayout me ) {
		this.me = me;
	}

	public void onAnimationStart( Animation animation ) {
	}

	public void onAnimationEnd( Animation animation ) {
		me.launchHandler.sendEmptyMessageDelayed( 0, 10L );
	}

	public void onAnimationRepeat( Animation animation ) {
	}
}
