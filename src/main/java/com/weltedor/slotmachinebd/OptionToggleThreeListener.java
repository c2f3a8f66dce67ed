package com.weltedor.slotmachinebd;

import android.view.View;

final class OptionToggleThreeListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new option toggle three listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	OptionToggleThreeListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Toggles the confirm option while the controls are enabled.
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
			owner.slotRenderer.reelLockedC = !owner.slotRenderer.reelLockedC;
			// The button state mirrors reelLockedC after every toggle.
			owner.confirmButton.setState(owner.slotRenderer.reelLockedC);
		}
	}
}
