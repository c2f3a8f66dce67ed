package com.weltedor.slotmachinebd;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new dialog close listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	DialogCloseListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Close the rating dialog window.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		// Only dismisses the rating popup. No sound is played and optionsOpen is left as it is.
		owner.ratePopup.dismiss();
	}
}
