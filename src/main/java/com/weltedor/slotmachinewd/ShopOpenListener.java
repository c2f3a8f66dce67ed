package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that asks the activity to show its exit dialog.
*/
final class ShopOpenListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	ShopOpenListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_8); 
		}
		// The click sound plays first; the activity, reached through screen.game, shows its exit
		// dialog.
		screen.game.showExitDialog();
	}  
}
