package com.weltedor.slotmachinebd;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new dialog dismiss listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	DialogDismissListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Close the tile game dialog window.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
		}
		owner.tilePopup.dismiss();
		// Cleared so the spin button works again; it ignores clicks while optionsOpen is true.
		owner.optionsOpen = false;
	}
}
