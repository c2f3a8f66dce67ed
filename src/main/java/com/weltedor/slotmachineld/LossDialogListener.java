package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for dismissing the bet dialog.
 */
final class LossDialogListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new loss dialog listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	LossDialogListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_4);
		}

		// Closes the bet dialog without choosing a bet; optionsShown is cleared so spin clicks are
		// accepted again.
		this.owner.buttonsPopup.dismiss();
		this.owner.optionsShown = false;

	}

}
