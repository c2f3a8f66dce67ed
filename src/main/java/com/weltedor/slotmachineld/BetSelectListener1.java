package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for selecting a bet amount.
 */
final class BetSelectListener1 implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new bet selection listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	BetSelectListener1(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_4);
		}

		this.owner.buttonsPopup.dismiss();
		this.owner.optionsShown = false;

		// Selects option 1 only after the bet dialog is gone and optionsShown is false, so setTileMode
		// sees no dialog open.
		this.owner.setTileMode(1);

	}

}
