package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for toggling auto-play mode.
 */
final class AutoModeToggleListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new auto mode toggle listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	AutoModeToggleListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.soundOn) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		if (this.owner.vibrationOn) {
			GameActivity.vibrator.vibrate(100L);
		}

		this.owner.autoMode = !this.owner.autoMode;
		this.owner.autoModeView.setActive(this.owner.autoMode);

		// Turning on starts a spin at once; turning off removes any queued reel start so no
		// automatic spin follows.
		if (this.owner.autoMode) {
			this.owner.game.startSpin();
		} else {
			this.owner.reelStartHandler.removeMessages(0);
		}

	}

}
