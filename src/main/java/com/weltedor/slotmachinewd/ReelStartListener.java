package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for reel spin start.
*/
final class ReelStartListener implements View.OnClickListener {

    /** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	ReelStartListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// Unlike the bet listeners, this does not check spinning and plays no sound. startSpin
		// runs on every press.
		if (screen.vibrationEnabled) {
			SlotMachineView.vibrator.vibrate(50);
		}
		screen.reelView.spin();
	}
 
}
