package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that closes the theme popup and applies theme 3.
*/
final class BetLevelThreeListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	BetLevelThreeListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_4);
		}
		// The popup is closed and betOpen cleared before the theme changes. The argument is the
		// theme number, 3 here.
		screen.themePopup.dismiss();
		screen.betOpen = false;
		screen.applyTheme(3);
	}
}
