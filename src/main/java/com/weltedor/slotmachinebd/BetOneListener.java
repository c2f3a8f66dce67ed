package com.weltedor.slotmachinebd;

import android.view.View;

final class BetOneListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new bet one listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	BetOneListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Select tile game option 1.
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
		// passes 1; its siblings pass 2 to 6.
		owner.applyTileMode(1);
	}

}
