package com.weltedor.videopokerwd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the user to unlock the screen after a pause, then resumes the game once and stops
 * listening. The byte argument only tells this constructor apart.
 */
final class UnlockReceiver extends BroadcastReceiver {
	final ZVideoPoker activity;

	UnlockReceiver(ZVideoPoker activity, byte unused) {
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
