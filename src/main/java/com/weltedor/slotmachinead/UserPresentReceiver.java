package com.weltedor.slotmachinead;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZSlotMachine.onResume while the screen is locked. When the user unlocks
 * (ACTION_USER_PRESENT) it unregisters itself and starts the game loop.
 */
final class UserPresentReceiver extends BroadcastReceiver {
	final ZSlotMachine machine;

	UserPresentReceiver(ZSlotMachine machine) {
		this.machine = machine;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			machine.unregisterReceiver(this);
			machine.startGameLoop();
		}
	}
}
