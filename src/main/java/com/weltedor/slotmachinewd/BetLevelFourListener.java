package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that closes the theme popup and applies theme 4.
*/
final class BetLevelFourListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	BetLevelFourListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_4);
		}
		// The popup is closed and betOpen cleared before the theme changes. The argument is the
		// theme number, 4 here.
		screen.themePopup.dismiss();
		screen.betOpen = false;
		screen.applyTheme(4);
	}
}
