package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for turning sound effects on or off.
 */
final class SoundToggleListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new sound toggle listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	SoundToggleListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		this.owner.soundEnabled = !this.owner.soundEnabled;

		this.owner.soundToggle.setActive(this.owner.soundEnabled);

		// Checked after the flip, so the click sound plays only when sound has just been turned
		// on.
		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		this.owner.slotMachine.saveSoundSetting();

	}

}
