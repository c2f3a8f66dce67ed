package com.weltedor.slotmachinehd;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * This class handles transition from the splash screen to the main game.
 */
final class StartGameHandler extends Handler {

	/** The SplashView reference. */
	final SplashView owner;

	/** The constructor. */
	StartGameHandler(SplashView splashViewInstance) {
		owner = splashViewInstance;
	}

	/** Start the main game. */
	@Override
	public final void handleMessage(Message m) {
      Intent i = new Intent(owner.splash, ZSlotMachine.class);
      owner.splash.startActivity(i);
		owner.splash.overridePendingTransition(AnimIds.enterAnim, AnimIds.exitAnim);
		owner.splash.finish();
	}
}
