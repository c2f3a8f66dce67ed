package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Selects a bet of 3. Clicks while the renderer's bet is locked give no sound, vibration or state
 * change.
 */
final class SpinBetThreeListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new spin bet three listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	SpinBetThreeListener(SlotMachineView slotMachineView) {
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
			owner.slotRenderer.setBet(3);
			owner.resumeGame();
			owner.bet1Button.setState(false);
			owner.bet2Button.setState(false);
			// Only the bet-3 button is shown active, matching the bet just set.
			owner.bet3Button.setState(true);
			owner.bet5Button.setState(false);
		}
	}
}
