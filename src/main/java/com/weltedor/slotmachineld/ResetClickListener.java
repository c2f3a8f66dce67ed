package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for "Reset Game" button.
 */
final class ResetClickListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new reset click listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ResetClickListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// Plays no sound or vibration; the dialog shown decides whether anything is reset.
		this.owner.closeBetPopup();
	}

}
