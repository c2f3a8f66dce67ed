package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener on a second instance of the "Close" dialog button.
 */
final class CloseDialogListener2 implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new close dialog listener 2.
	 * 
	 * @param owner
	 *            the owner
	 */
	CloseDialogListener2(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_4);
		}

		// Closes the result dialog without continuing or resetting; optionsShown is cleared so spin
		// clicks work again.
		this.owner.optionsPopup.dismiss();
		this.owner.optionsShown = false;

	}

}
