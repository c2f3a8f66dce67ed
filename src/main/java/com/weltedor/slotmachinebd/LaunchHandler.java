/*
 * Ends the splash screen: it starts the ZSlotMachine activity with custom enter and exit
 * animations, then finishes the splash activity so Back does not return to it.
 */
package com.weltedor.slotmachinebd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchHandler extends Handler {
	final SplashView splash;

	LaunchHandler(SplashView splash) {
		this.splash = splash;
	}

	@Override
	public final void handleMessage(Message msg) {
		Intent intent = new Intent(splash.splash, ZSlotMachine.class);
		splash.splash.startActivity(intent);
		// This must come right after startActivity to apply to that transition.
		splash.splash.overridePendingTransition(AnimIds.ACTIVITY_ENTER, AnimIds.ACTIVITY_EXIT);
		splash.splash.finish();
	}
}
