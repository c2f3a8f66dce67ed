package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for spin button stop.
*/
final class ReelStopListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	ReelStopListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// Unlike the bet listeners, this does not check spinning and plays no sound. scheduleWinEffect runs
		// on every press.
		if (screen.vibrationEnabled) {
			SlotMachineView.vibrator.vibrate(50);
		}
		screen.reelView.scheduleWinEffect();
	}
 
}
