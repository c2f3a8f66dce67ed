package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class to exit animation loop.
 */
final class StopTimerHandler extends Handler {

	/** Instance of the GameLoopTask. */
	final GameLoopTask owner;

	/** The constructor. */
	StopTimerHandler(GameLoopTask gameLoopTaskInstance) {
        owner = gameLoopTaskInstance;
    }

	/** Handle the stop action. */
    @Override
    public final void handleMessage(Message m) {
        removeMessages(0);
        owner.game.isSpinning = false;
        owner.game.spinRunner.removeMessages(0);
        owner.game.startSpinAnimation();
    }
}
