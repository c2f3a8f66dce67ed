package com.weltedor.slotmachinewd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZSlotMachine.onResume when it resumes behind the lock screen. On USER_PRESENT
 * (the screen is unlocked) it unregisters itself and starts the spin loop.
 */
final class UserPresentReceiver extends BroadcastReceiver {

	final ZSlotMachine activity;

	UserPresentReceiver(ZSlotMachine activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.unregisterReceiver(this);
		activity.startLoop();
	}
}
