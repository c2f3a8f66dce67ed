package com.weltedor.slotmachinebd;

import android.view.View;

final class ReelStartListenerB implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new reel start listener b.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	ReelStartListenerB(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/** {@inheritDoc} */
	public final void onClick(View v) {
		// Vibrate only if it is enabled.
		if (owner.vibrationEnabled) {
			owner.vibrator.vibrate(100);
		}

		// Disable the buttons.
		owner.infoButton.setState(false);
		// Info, shop and exit stay inactive until ReelUpdateHandler sets them active again.
		owner.shopButton.setState(false);
		owner.exitButton.setState(false);

		// Pick the payout value for this trigger.
		owner.winCount = SlotMachineView.alternateTileMode;

		// Schedule the payout handler.
		owner.winBlinkHandler.sendEmptyMessageDelayed(0, 10);
	}
}
