package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for switching the third bonus option on or off.
 */
final class ToggleOptionThreeListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new toggle option three listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	ToggleOptionThreeListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {
		// Clicks are ignored unless slotView.nearMiss is set; the view is then updated to mirror
		// the flipped holdColumn2.
		if (this.owner.slotView.nearMiss) {

			if (this.owner.soundEnabled) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			this.owner.slotView.holdColumn2 = !this.owner.slotView.holdColumn2;
			this.owner.autoPlayButton3.setActive(this.owner.slotView.holdColumn2);

		}

	}

}
