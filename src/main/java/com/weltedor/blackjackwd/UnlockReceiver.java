package com.weltedor.blackjackwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the user to unlock the screen after a pause, then resumes the game once and stops
 * listening.
 */
final class UnlockReceiver extends BroadcastReceiver {
	final ZBlackjack activity;

	UnlockReceiver(ZBlackjack activity) {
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
