package com.weltedor.slotmachinebd;

import android.view.View;

final class DialogDismissRetryListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new dialog dismiss retry listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	DialogDismissRetryListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Closes the options popup and shows the rating popup.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}
		// The options popup closes and optionsOpen is cleared before the rating popup opens;
		// SpinButtonListener ignores clicks while optionsOpen is true.
		owner.optionsPopup.dismiss();
		owner.optionsOpen = false;
		owner.showRatePopup();
	}
}
