package com.weltedor.videopokerld;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZVideoPoker.onResume while the keyguard is up: when the user unlocks the screen
 * it unregisters itself and resumes the game.
 */
public final class UserPresentReceiver extends BroadcastReceiver {
	final ZVideoPoker activity;

	public UserPresentReceiver(ZVideoPoker activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			activity.unregisterReceiver(this);
			activity.resumeGame();
		}
	}
}
