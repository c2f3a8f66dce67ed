package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for when a spin actually begins.
 */
final class SpinStartListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new spin start listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	SpinStartListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Vibrates before starting the spin; no sound is played and slotView.busy is not checked here.
		if (this.owner.vibrationEnabled) {
			GameActivity.vibrator.vibrate(50L);
		}

		// Start the spin.
		this.owner.slotView.spin();

	}

}
