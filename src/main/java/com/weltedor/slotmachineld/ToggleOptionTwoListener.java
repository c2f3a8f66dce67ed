package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for switching the second bonus option on or off.
 */
final class ToggleOptionTwoListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new toggle option two listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ToggleOptionTwoListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// Clicks are ignored unless slotView.nearMiss is set; the view then mirrors the flipped
		// holdColumn1.
		if (this.owner.slotView.nearMiss) {

			if (this.owner.soundEnabled) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			this.owner.slotView.holdColumn1 = !this.owner.slotView.holdColumn1;
			this.owner.autoPlayButton2.setActive(this.owner.slotView.holdColumn1);

		}

	}

}
