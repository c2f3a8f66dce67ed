package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Toggles vibration. The click sound depends only on the sound setting, and this click never
 * vibrates.
 */
final class VibrateToggleListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new vibrate toggle listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	VibrateToggleListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Toggles the vibration setting, updates its button and stores the new value.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		// Play the click sound only if sound is enabled.
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}

		// Process the click.
		owner.vibrationEnabled = !owner.vibrationEnabled;
		// The button mirrors the new value before the activity stores it.
		owner.vibrationToggle.setState(owner.vibrationEnabled);

		// Submit the new preference.
		owner.slotMachine.saveVibrationSetting();
	}
}
