package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Selects a bet of 2. Clicks while the renderer's bet is locked give no sound, vibration or state
 * change.
 */
final class SpinBetTwoListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new spin bet two listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	SpinBetTwoListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/** {@inheritDoc} */
	public final void onClick(View v) {
		// Ignore bet changes while the bet is locked.
		if (!owner.slotRenderer.locked) {
			if (owner.soundEnabled) {
				SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
			}
			if (owner.vibrationEnabled) {
				// The 50 ms pulse is shorter than the 100 ms used by the auto-play and reel-start
				// buttons.
				owner.vibrator.vibrate(50);
			}
			owner.slotRenderer.setBet(2);
			owner.resumeGame();
			owner.bet1Button.setState(false);
			// Only the bet-2 button is shown active, matching the bet just set.
			owner.bet2Button.setState(true);
			owner.bet3Button.setState(false);
			owner.bet5Button.setState(false);
		}
	}
}
