package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for autoplay toggle switch selection.
*/
final class AutoPlayToggleListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	AutoPlayToggleListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.soundEnabled) {
			SlotMachineView.sound.play(SoundManager.SOUND_8); 
		}
		if (screen.vibrationEnabled) {
			SlotMachineView.vibrator.vibrate(100);
		}
		// soundPlaying holds the autoplay state and drives the toggle. Turning it on starts a spin
		// at once; turning it off removes the queued spinHandler tick.
		screen.soundPlaying = !screen.soundPlaying;
		screen.autoButton.setActive(screen.soundPlaying);		
		if (screen.soundPlaying) {
			screen.reelView.spin();
		} else {
			screen.spinHandler.removeMessages(0);
		}
	}
}
