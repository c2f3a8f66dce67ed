package com.weltedor.slotmachinebd;

import android.view.View;

final class MenuOpenListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new menu open listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	MenuOpenListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Shows the exit dialog of the activity.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}
		// The activity builds and shows the exit dialog; this view only plays the click sound
		// first.
		owner.slotMachine.showExitDialog();
	}
}
