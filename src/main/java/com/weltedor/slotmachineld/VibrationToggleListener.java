package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for turning vibration on or off.
 */
final class VibrationToggleListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new vibration toggle listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	VibrationToggleListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Played before the flip, so it depends only on the sound setting.
		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		this.owner.vibrationEnabled = !this.owner.vibrationEnabled;

		this.owner.vibrationToggle.setActive(this.owner.vibrationEnabled);

		// Saved through the machine right after the view is updated.
		this.owner.slotMachine.saveVibrationSetting();

	}

}
