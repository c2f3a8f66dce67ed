package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that toggles the sound option while options are unlocked.
*/
final class SoundToggleListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	SoundToggleListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// Clicks are ignored unless a hold is offered (nearMiss). The click sound follows soundEnabled,
		// not the column0Stopped flag being flipped.
		if (screen.reelView.nearMiss) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			screen.reelView.column0Stopped = !screen.reelView.column0Stopped;
			// bet1Button shows the current column0Stopped value.
			screen.bet1Button.setActive(screen.reelView.column0Stopped);
		}
	}
}
