package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for autoplay stop click event.
*/
final class AutoSpinStopListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	AutoSpinStopListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// This only acts once a bonus is ready. soundPlaying is cleared and the queued spinHandler
		// message removed before the bonus popup opens.
		if (screen.reelView.ready) {
			screen.soundPlaying = false;
			screen.autoButton.setActive(screen.soundPlaying);	
			screen.spinHandler.removeMessages(0);
			if (screen.vibrationEnabled) {
				SlotMachineView.vibrator.vibrate(100);
			}
			screen.showBonusPopup();
		}
	}
 
}
