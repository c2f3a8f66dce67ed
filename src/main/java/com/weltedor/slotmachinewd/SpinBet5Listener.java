package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for spin button selection.
*/
final class SpinBet5Listener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	SpinBet5Listener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// Clicks are ignored while the reels spin, so the bet cannot change mid-spin.
		if (!screen.reelView.spinning) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			if (screen.vibrationEnabled) {
				SlotMachineView.vibrator.vibrate(50);
			}
			// setBet runs before pressSpin. The toggles are updated afterwards so that only the
			// bet 5 toggle shows checked.
			screen.reelView.setBet(5);
			screen.pressSpin();
			
			screen.bet1Toggle.setActive(false);
			screen.bet2Toggle.setActive(false);
			screen.bet3Toggle.setActive(false);
			screen.bet5Toggle.setActive(true);
		}
	} 
}
