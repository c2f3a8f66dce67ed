package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Listener for spin button click events (the center spin button).
 */
final class SpinButtonListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new spin button listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	SpinButtonListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Ignored while any dialog is open.
		if (!this.owner.optionsShown) {

			// Start the spin.

			this.owner.resultHandler.sendEmptyMessageDelayed(0, 10L);

			if (this.owner.soundEnabled) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
			}

			if (this.owner.vibrationEnabled) {
				GameActivity.vibrator.vibrate(50L);
			}

			// A manual spin always leaves auto mode off and drops any queued reel start; spin runs
			// before the 10 ms start message arrives.
			this.owner.flag = false;
			this.owner.leftControl.setActive(this.owner.flag);

			// Cancel a pending reel start.
			this.owner.gestureHandler.removeMessages(0);

			this.owner.showOptions();

			this.owner.hideReelHandler.sendEmptyMessageDelayed(0, 10L);

		}

	}

}
