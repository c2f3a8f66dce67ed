package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

/**
 * Refresh handler.
 */
public final class RefreshHandler extends Handler {

	/** Reference to the parent object. */
	final ZSlotMachine machine;

	/** Is refresh event pending? */
	public boolean pending = false;

	/**
	 * Instantiates a new refresh handler.
	 * 
	 * @param machine
	 *            the machine
	 */
	public RefreshHandler(final ZSlotMachine machine) {
		this.machine = machine;
	}

	/**
	 * Schedule refresh event.
	 */
	public final void scheduleRefresh() {
		// Marks a refresh as pending before posting message 0, which is delivered about 10 ms
		// later.
		this.pending = true;
		this.sendEmptyMessageDelayed(0, 10L);
	}

	@Override
	public final void handleMessage(final Message message) {

		// Drops other queued refreshes so several schedule calls yield one frame advance.
		this.removeMessages(0);
		this.machine.advanceFrame();

	}

}
