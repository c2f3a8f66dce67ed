package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that toggles sound using the sound button and saves the setting.
*/
final class SoundEnabledToggleListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;
	
	/** Construct the listener.
	 * @param view the master view instance 
	 */
	SoundEnabledToggleListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// The flag flips first, so the sound plays only when sound has just been turned on. The
		// new value is then saved.
		screen.soundEnabled = !screen.soundEnabled;
		screen.soundToggle.setActive(screen.soundEnabled);
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_8); 
		}
		screen.game.saveSound();
	}  
}
