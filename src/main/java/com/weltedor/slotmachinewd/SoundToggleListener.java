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
		// Clicks are ignored unless options are unlocked. The click sound follows soundEnabled,
		// not the soundOn flag being flipped.
		if (screen.reelView.optionsUnlocked) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			screen.reelView.soundOn = !screen.reelView.soundOn;
			// bet1Button shows the current soundOn value.
			screen.bet1Button.setChecked(screen.reelView.soundOn);
		}
	}
}
