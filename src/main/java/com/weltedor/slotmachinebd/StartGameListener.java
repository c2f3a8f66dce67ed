package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Closes the game popup; this click plays no sound and gives no vibration.
 */
final class StartGameListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new start game listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	StartGameListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/** {@inheritDoc} */
	public final void onClick(View v) {
		owner.closeGamePopup();
	}
}
