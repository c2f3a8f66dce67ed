package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for toggle vibration using the vibration button.
*/
final class VibrationToggleListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	VibrationToggleListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_8); 
		}
		// There is no vibration on this click. The new value is shown on the toggle and saved at
		// once.
		screen.vibrationEnabled = !screen.vibrationEnabled;
		screen.vibrationToggle.setActive(screen.vibrationEnabled);
		screen.game.saveVibration();
	}  
}
