package com.weltedor.slotmachinebd;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new dialog cancel listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	DialogCancelListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Hide the options popup window.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_4);
		}
		// The popup closes and optionsOpen is cleared; SpinButtonListener ignores clicks while it
		// is true.
		owner.optionsPopup.dismiss();
		owner.optionsOpen = false;
	}
}
