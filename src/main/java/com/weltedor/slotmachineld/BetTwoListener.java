package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for a bet of two.
 */
final class BetTwoListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new bet two listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	BetTwoListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Ignored entirely while slotView.busy is set: no sound, vibration or bet change happens.
		if (!this.owner.slotView.busy) {

			if (this.owner.soundEnabled) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			if (this.owner.vibrationEnabled) {
				GameActivity.vibrator.vibrate(50L);
			}

			this.owner.slotView.setBet(2);
			this.owner.persistBet();

			// Exactly one of the four bet buttons is marked active, matching the bet of 2.
			this.owner.betOneButton.setActive(false);
			this.owner.betTwoButton.setActive(true);
			this.owner.betThreeButton.setActive(false);
			this.owner.betFiveButton.setActive(false);

		}

	}

}
