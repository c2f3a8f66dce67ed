package com.weltedor.slotmachineld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZSlotMachine.onResume when the screen is still locked: once the user unlocks it
 * (ACTION_USER_PRESENT), it unregisters itself and restarts the game loop.
 */
final class UnlockReceiver extends BroadcastReceiver {
	final ZSlotMachine machine;

	UnlockReceiver(ZSlotMachine machine) {
		this.machine = machine;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			machine.unregisterReceiver(this);
			machine.startGame();
		}
	}
}
