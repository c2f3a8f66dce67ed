package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that closes the bet popup.
*/
final class DialogCloseKeepListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	DialogCloseKeepListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_4); 
		}
		// betOpen is cleared after the dismiss because SpinStartListener only opens the bet popup
		// while it is false.
		screen.betPopup.dismiss();
		screen.betOpen = false; 
	}
}
