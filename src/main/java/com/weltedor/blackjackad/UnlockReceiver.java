package com.weltedor.blackjackad;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by onResume while the screen is locked: on ACTION_USER_PRESENT it unregisters itself
 * and resumes the game.
 */
final class UnlockReceiver extends BroadcastReceiver {

	final ZBlackjack activity;

	UnlockReceiver(ZBlackjack activity, byte kind) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			activity.unregisterReceiver(this);
			activity.resumeGame();
		}
	}
}
