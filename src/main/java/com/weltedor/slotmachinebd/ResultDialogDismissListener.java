package com.weltedor.slotmachinebd;

import android.view.View;

final class ResultDialogDismissListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new result dialog dismiss listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	ResultDialogDismissListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Closes the options popup and shows the help popup.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}
		// The options popup closes and optionsOpen is cleared before the help popup opens;
		// SpinButtonListener ignores clicks while optionsOpen is true.
		owner.optionsPopup.dismiss();
		owner.optionsOpen = false;
		owner.showHelpPopup();
	}
}
