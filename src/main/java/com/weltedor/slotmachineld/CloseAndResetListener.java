package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for "Close" results and game reset buttons.
 */
final class CloseAndResetListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new close and reset listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	CloseAndResetListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		// Dismissed and optionsShown cleared before showHelp, so the reset starts with no dialog
		// marked open.
		this.owner.optionsPopup.dismiss();
		this.owner.optionsShown = false;

		this.owner.showHelp();

	}

}
