package com.weltedor.slotmachinebd;

import android.view.View;

final class AutoPlayStopListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new auto play stop listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	AutoPlayStopListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Stops the automatic spin cycle and shows the game popup.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		// Does nothing unless the renderer's redraw flag is set. bonusMode is cleared and the queued idle
		// message dropped before the game popup opens.
		if (owner.slotRenderer.redraw) {
			// Stop animation.
			owner.bonusMode = false;
			owner.spinButton.setState(owner.bonusMode);

			// Cancel any pending idle message.
			owner.finishHandler.removeMessages(0);

			// Vibrate only if it is enabled.
			if (owner.vibrationEnabled) {
				owner.vibrator.vibrate(100);
			}

			// Show the game popup.
			owner.showGamePopup();
		}
	}
}
