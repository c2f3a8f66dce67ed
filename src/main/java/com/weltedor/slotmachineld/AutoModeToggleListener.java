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

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		if (this.owner.vibrationEnabled) {
			GameActivity.vibrator.vibrate(100L);
		}

		this.owner.flag = !this.owner.flag;
		this.owner.leftControl.setActive(this.owner.flag);

		// Turning on starts a spin at once; turning off removes any queued reel start so no
		// automatic spin follows.
		if (this.owner.flag) {
			this.owner.slotView.spin();
		} else {
			this.owner.gestureHandler.removeMessages(0);
		}

	}

}
