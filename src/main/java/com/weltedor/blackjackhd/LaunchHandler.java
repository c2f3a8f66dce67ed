/*
 * On any message, opens the ZBlackjack activity with custom transition animations and then
 * finishes the splash activity.
 */
package com.weltedor.blackjackhd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler {
	
	final SplashView splash;

	LaunchHandler(SplashView splash) {
		super();
		this.splash = splash;
	}

	@Override
	public final void handleMessage(Message msg) {
		Intent intent = new Intent(this.splash.activity, ZBlackjack.class);
		this.splash.activity.startActivity(intent);
		// Must come right after startActivity for the transition to apply to this launch.
		this.splash.activity.overridePendingTransition(AnimIds.screenEnter, AnimIds.screenExit);
		this.splash.activity.finish();
	}
}
