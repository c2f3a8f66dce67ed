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
		// Clicks are ignored unless options are unlocked. The click sound follows soundEnabled,
		// not the musicOn flag being flipped.
		if (screen.reelView.optionsUnlocked) {
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			screen.reelView.musicOn = !screen.reelView.musicOn;
			// bet2Button shows the current musicOn value.
			screen.bet2Button.setChecked(screen.reelView.musicOn);
		}
	}
}
