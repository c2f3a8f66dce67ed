package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for "Continue" results detail button.
 */
final class ContinueDialogListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new continue dialog listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ContinueDialogListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		this.owner.optionsPopup.dismiss();
		// optionsShown is cleared before showBets runs, so anything it starts is not blocked by
		// the open-dialog check.
		this.owner.optionsShown = false;

		this.owner.showBets();

	}

}
