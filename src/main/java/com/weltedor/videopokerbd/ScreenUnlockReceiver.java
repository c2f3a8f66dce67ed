package com.weltedor.videopokerbd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by ZVideoPoker.onResume while the keyguard is up: once the user unlocks the screen it
 * unregisters itself and resumes the game.
 */
final class ScreenUnlockReceiver extends BroadcastReceiver {
	final ZVideoPoker game;

	ScreenUnlockReceiver(ZVideoPoker game) {
		this.game = game;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
			game.unregisterReceiver(this);
			game.resumeGame();
		}
	}
}
