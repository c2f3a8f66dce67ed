package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that stops autoplay and opens the bet popup.
*/
final class SpinStartListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	SpinStartListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// betOpen guards the popup from opening twice. This listener does not set it; the close
		// listeners clear it.
		if (!screen.betOpen) {
			screen.bonusHandler.sendEmptyMessageDelayed(0, 10);
			if (screen.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_8); 
			}
			if (screen.vibrationEnabled) {
				SlotMachineView.vibrator.vibrate(50);
			}
			// Autoplay is stopped and its queued spinHandler tick removed before the bet popup is
			// shown.
			screen.soundPlaying = false;
			screen.autoButton.setActive(screen.soundPlaying);	
			screen.spinHandler.removeMessages(0);
			screen.showBetPopup();	
			screen.reelAnimHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
