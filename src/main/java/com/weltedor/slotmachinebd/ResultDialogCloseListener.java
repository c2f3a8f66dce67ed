package com.weltedor.slotmachinebd;

import android.view.View;

final class ResultDialogCloseListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new result dialog close listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	ResultDialogCloseListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Hide the help popup window.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
		}
		owner.helpPopup.dismiss();
		// Cleared so the spin button works again; it ignores clicks while optionsOpen is true.
		owner.optionsOpen = false;
	}
}
