package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

final class ReelTickHandler extends Handler {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new reel tick handler.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	ReelTickHandler(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Hides the advertisement.
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Drops other queued messages, so a burst of sends hides the ad only once.
		removeMessages(0);

		// Hide the advertisement.
		owner.hideAd();
	}
}
