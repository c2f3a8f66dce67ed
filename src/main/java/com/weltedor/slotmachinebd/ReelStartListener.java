package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Starts a spin on the renderer. The 50 ms vibration comes first and only when vibration is
 * enabled.
 */
final class ReelStartListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new reel start listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	ReelStartListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/** {@inheritDoc} */
	public final void onClick(View v) {
		// Vibrate only if it is enabled.
		if (owner.vibrationEnabled) {
			owner.vibrator.vibrate(50);
		}

		// Start a spin.
		owner.slotRenderer.spin();
	}

}
