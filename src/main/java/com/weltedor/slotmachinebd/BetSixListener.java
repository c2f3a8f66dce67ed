package com.weltedor.slotmachinebd;

import android.view.View;

final class BetSixListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new bet six listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	BetSixListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Select tile game option 6.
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
		// passes 6; its siblings pass 1 to 5.
		owner.applyTileMode(6);
	}

}
