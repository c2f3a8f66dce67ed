package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideResultHandler extends Handler {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new hide result handler.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	HideResultHandler(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Hides the title image and shows the advertisement.
	 * 
	 * @param msg
	 *            the message
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Drops other queued messages, so repeated sends hide the title and show the ad only once.
		removeMessages(0);

		// The title is hidden before the ad is shown.
		owner.titleImage.setVisibility(View.INVISIBLE);
		owner.showAd();
	}
}
