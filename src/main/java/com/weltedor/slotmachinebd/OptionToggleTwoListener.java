package com.weltedor.slotmachinebd;

import android.view.View;

final class OptionToggleTwoListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new option toggle two listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	OptionToggleTwoListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Toggles the reset option while the controls are enabled.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		// While the controls are disabled, clicks are ignored with no sound or state change.
		if (owner.slotRenderer.resultFlag) {
			if (owner.soundEnabled) {
				SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
			}
			// Toggle state.
			owner.slotRenderer.reelLockedB = !owner.slotRenderer.reelLockedB;
			// The button state mirrors reelLockedB after every toggle.
			owner.resetButton.setState(owner.slotRenderer.reelLockedB);
		}
	}
}
