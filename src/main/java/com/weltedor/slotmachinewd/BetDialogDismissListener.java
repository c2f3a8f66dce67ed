package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that closes the theme popup.
*/
final class BetDialogDismissListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */ 
	BetDialogDismissListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_4); 
		}
		screen.themePopup.dismiss();
		// betOpen is cleared for the theme popup too. SpinStartListener only opens the bet popup
		// while it is false.
		screen.betOpen = false;
	} 
}
