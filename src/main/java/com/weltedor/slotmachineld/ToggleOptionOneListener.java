package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for switching the first bonus option on or off.
 */
final class ToggleOptionOneListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new toggle option one listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ToggleOptionOneListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// Clicks are ignored unless slotView.nearMiss is set; the view then mirrors the flipped
		// holdColumn0.
		if (this.owner.slotView.nearMiss) {

			if (this.owner.soundEnabled) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			this.owner.slotView.holdColumn0 = !this.owner.slotView.holdColumn0;
			this.owner.autoPlayButton1.setActive(this.owner.slotView.holdColumn0);

		}

	}

}
