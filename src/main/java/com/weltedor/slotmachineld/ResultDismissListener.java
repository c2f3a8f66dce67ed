package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for a "Close" results detail button.
 */
final class ResultDismissListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new result dismiss listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ResultDismissListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		// Dismissed and optionsShown cleared before showResultPopup, so that callback runs with no
		// dialog marked open.
		this.owner.optionsPopup.dismiss();
		this.owner.optionsShown = false;

		this.owner.showResultPopup();

	}

}
