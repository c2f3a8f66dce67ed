package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that advances the game when its message arrives.
 */
public final class DelayedRefreshHandler extends Handler {

	/** Flag indicating that a refresh message has been enqueued. */
	public boolean pending = false;

	/** Reference to enclosing activity. */
	final ZSlotMachine machine;

	/**
	 * Instantiates a new delayed refresh handler.
	 * 
	 * @param zSlotMachine
	 *            the z slot machine
	 */
	public DelayedRefreshHandler(ZSlotMachine zSlotMachine) {
		machine = zSlotMachine;
	}

	/**
	 * Sets up a refresh with a 10ms delay.
	 */
	public final void scheduleRefresh() {
		// Set before the message is queued, so callers see the refresh as pending as soon as this
		// returns.
		pending = true;
		sendEmptyMessageDelayed(0, 10);
	}

	/** {@inheritDoc} */
	@Override
	public final void handleMessage(Message msg) {
		// Drops any other queued refresh, so several scheduleRefresh calls in a row end in a
		// single advanceGame run.
		removeMessages(0);
		machine.advanceGame();
	}
}
