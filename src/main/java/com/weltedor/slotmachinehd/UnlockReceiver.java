package com.weltedor.slotmachinehd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZSlotMachine.onResume when the screen is still locked: once the user unlocks it
 * (ACTION_USER_PRESENT), it unregisters itself and restarts the game loop.
 */
final class UnlockReceiver extends BroadcastReceiver {
	final ZSlotMachine machine;

	/** The byte only tells this constructor apart; it carries nothing. */
	UnlockReceiver(ZSlotMachine machine, byte unused) {
		this.machine = machine;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			machine.unregisterReceiver(this);
			machine.startGameLoop();
		}
	}
}
