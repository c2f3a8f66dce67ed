package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for minimum bet.
 */
final class BetOneListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new bet one listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	BetOneListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Ignored entirely while slotView.busy is set: no sound, vibration or bet change happens.
		if (!this.owner.slotView.busy) {

			if (this.owner.soundEnabled) {
				SoundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			if (this.owner.vibrationEnabled) {
				GameActivity.vibrator.vibrate(50L);
			}

			this.owner.slotView.setBet(1);
			this.owner.persistBet();

			// Exactly one of the four bet buttons is marked active, matching the bet of 1.
			this.owner.betOneButton.setActive(true);
			this.owner.betTwoButton.setActive(false);
			this.owner.betThreeButton.setActive(false);
			this.owner.betFiveButton.setActive(false);

		}

	}

}
