package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for early stopping of a spin.
 */
final class SpinStopListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new spin stop listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	SpinStopListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Vibrates first, then asks the spin to stop; no sound or busy check happens here.
		if (this.owner.vibrationEnabled) {
			GameActivity.vibrator.vibrate(50L);
		}

		// Stop the spin.
		this.owner.slotView.startPayout();

	}

}
