/*
 * Leaves the splash screen: it starts the ZSlotMachine activity, applies custom enter and exit
 * animations, and finishes the splash activity.
 */
package com.weltedor.slotmachinead;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class LaunchMainHandler extends Handler {
	
	final SplashView splashView;
	
	LaunchMainHandler(SplashView splashView) {
		this.splashView = splashView;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		Intent i = new Intent(this.splashView.splashActivity, ZSlotMachine.class);
		this.splashView.splashActivity.startActivity(i);
		// This call must come right after startActivity for the custom transition to apply to that
		// switch.
		this.splashView.splashActivity.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		this.splashView.splashActivity.finish();
	}
}
