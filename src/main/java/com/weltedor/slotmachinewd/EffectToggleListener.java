package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that toggles the music option while options are unlocked.
*/
final class EffectToggleListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	EffectToggleListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// Clicks are ignored unless a hold is offered (nearMiss). The click sound follows soundEnabled,
		// not the column1Stopped flag being flipped.
		if (screen.reelView.nearMiss) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			screen.reelView.column1Stopped = !screen.reelView.column1Stopped;
			// bet2Button shows the current column1Stopped value.
			screen.bet2Button.setActive(screen.reelView.column1Stopped);
		}
	}
}
