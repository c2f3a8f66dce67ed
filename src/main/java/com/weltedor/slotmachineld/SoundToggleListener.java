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

		this.owner.soundOn = !this.owner.soundOn;

		this.owner.soundToggleView.setActive(this.owner.soundOn);

		// Checked after the flip, so the click sound plays only when sound has just been turned
		// on.
		if (this.owner.soundOn) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_8);
		}

		this.owner.machine.saveSoundSetting();

	}

}
