package com.weltedor.slotmachinebd;

import android.view.View;

final class OptionToggleOneListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new option toggle one listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	OptionToggleOneListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Toggles the hint option while the controls are enabled.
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
			owner.slotRenderer.reelLockedA = !owner.slotRenderer.reelLockedA;
			// The button state mirrors reelLockedA after every toggle.
			owner.hintButton.setState(owner.slotRenderer.reelLockedA);
		}
	}
}
