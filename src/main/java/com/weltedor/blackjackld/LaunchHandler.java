/*
 * Handler that leaves the splash screen. Any message it receives starts ZBlackjack with the custom
 * transition and then finishes the Splash activity.
 */
package com.weltedor.blackjackld;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/******************************************************************************
 * @file LaunchHandler
 ******************************************************************************/
final class LaunchHandler extends Handler {
	final SplashView view;

	LaunchHandler(SplashView splashView) {
		super();
		view = splashView;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The message contents are ignored. SplashFadeListener sends this message 10 ms after the
		// logo's second animation ends.
		Intent intent = new Intent(view.splash, ZBlackjack.class);
		view.splash.startActivity(intent);
		view.splash.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		view.splash.finish();
	}
}
