package com.weltedor.blackjackld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the user to unlock the screen, then resumes the game once.
 */
final class ScreenUnlockReceiver extends BroadcastReceiver {

	final ZBlackjack activity;

	ScreenUnlockReceiver(ZBlackjack activity) {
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
