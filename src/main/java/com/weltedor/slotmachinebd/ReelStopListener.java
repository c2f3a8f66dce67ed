package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Stops the spin on the renderer. The 50 ms vibration comes first and only when vibration is
 * enabled.
 */
final class ReelStopListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new reel stop listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	ReelStopListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/** {@inheritDoc} */
	public final void onClick(View v) {
		// Vibrate only if it is enabled.
		if (owner.vibrationEnabled) {
			owner.vibrator.vibrate(50);
		}

		// Stop the spin.
		owner.slotRenderer.collectWin();
	}

}
