package com.weltedor.slotmachinebd;

import android.view.View;

/**
 * Selects a bet of 10. Clicks while the renderer's bet is locked give no sound, vibration or state
 * change.
 */
final class SpinBetTenListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new spin bet ten listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	SpinBetTenListener(SlotMachineView slotMachineView) {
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
			// The bet is set on the renderer before resumeGame is called.
			owner.slotRenderer.setBet(10);
			owner.resumeGame();
			owner.bet1Button.setState(false);
			owner.bet2Button.setState(false);
			owner.bet3Button.setState(false);
			owner.bet5Button.setState(false);
		}
	}
}
