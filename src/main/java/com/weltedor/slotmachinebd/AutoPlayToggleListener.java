package com.weltedor.slotmachinebd;

import android.view.View;

final class AutoPlayToggleListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new auto play toggle listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	AutoPlayToggleListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Toggles the busy flag; starts a spin when it turns on, otherwise cancels the idle message.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
		}
		if (owner.vibrationEnabled) {
			owner.vibrator.vibrate(100);
		}

		// Turning busy on starts a spin at once. Turning it off only drops the queued idle
		// message.
		owner.bonusMode = !owner.bonusMode;
		// The button state always mirrors busy.
		owner.spinButton.setState(owner.bonusMode);
		if (owner.bonusMode) {
			owner.slotRenderer.spin();
		} else {
			owner.finishHandler.removeMessages(0);
		}
	}
}
