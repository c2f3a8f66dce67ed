package com.weltedor.slotmachinebd;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new sound toggle listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	SoundToggleListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Toggles the sound setting, updates its button and stores the new value.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		// Process the click.
		owner.soundEnabled = !owner.soundEnabled;
		owner.soundToggle.setState(owner.soundEnabled);
		// The flag is flipped first, so the click sound plays only when sound has just been turned
		// on, never when it is turned off.
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}

		// Submit the new preference.
		owner.slotMachine.saveSoundSetting();
	}
}
