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

		// Ignored entirely while game.busy is set: no sound, vibration or bet change happens.
		if (!this.owner.game.busy) {

			if (this.owner.soundOn) {
				SoundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			if (this.owner.vibrationOn) {
				GameActivity.vibrator.vibrate(50L);
			}

			this.owner.game.placeBet(1);
			this.owner.updateBetButtons();

			// Exactly one of the four bet buttons is marked active, matching the bet of 1.
			this.owner.betOneView.setActive(true);
			this.owner.betTwoView.setActive(false);
			this.owner.betThreeView.setActive(false);
			this.owner.betFiveView.setActive(false);

		}

	}

}
