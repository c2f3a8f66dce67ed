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
		// Clicks are ignored unless options are unlocked. The click sound follows soundEnabled,
		// not the effectOn flag being flipped.
		if (screen.reelView.optionsUnlocked) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			screen.reelView.effectOn = !screen.reelView.effectOn;
			// bet3Button shows the current effectOn value.
			screen.bet3Button.setChecked(screen.reelView.effectOn);
		}
	}
}
