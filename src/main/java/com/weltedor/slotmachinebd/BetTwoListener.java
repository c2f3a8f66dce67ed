package com.weltedor.slotmachinebd;

import android.view.View;

final class BetTwoListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new bet two listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	BetTwoListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Select tile game option 2.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
		}
		owner.tilePopup.dismiss();
		owner.optionsOpen = false;
		// The popup is closed and optionsOpen cleared before the mode is applied. This listener
		// passes 2; its siblings pass 1 and 3 to 6.
		owner.applyTileMode(2);
	}

}
