package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that toggles the effect option while options are unlocked.
*/
final class BgmToggleListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	BgmToggleListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// Clicks are ignored unless a hold is offered (nearMiss). The click sound follows soundEnabled,
		// not the column2Stopped flag being flipped.
		if (screen.reelView.nearMiss) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			screen.reelView.column2Stopped = !screen.reelView.column2Stopped;
			// bet3Button shows the current column2Stopped value.
			screen.bet3Button.setActive(screen.reelView.column2Stopped);
		}
	}
}
