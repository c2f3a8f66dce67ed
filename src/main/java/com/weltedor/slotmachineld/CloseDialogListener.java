package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for closing result details.
 */
final class CloseDialogListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new close dialog listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	CloseDialogListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_4);
		}

		this.owner.helpPopup.dismiss();
		// Cleared alongside the dismiss so the spin button, which ignores clicks while optionsShown
		// is set, works again.
		this.owner.optionsShown = false;

	}

}
