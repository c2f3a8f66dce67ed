package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that disables the bonus buttons and picks the alternate mode.
*/
final class ReelHoldAltListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	ReelHoldAltListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		if (screen.vibrationEnabled) {
			SlotMachineView.vibrator.vibrate(100);
		}
		// All three bonus buttons are disabled, so each round takes one pick. ReelSpinHandler
		// enables them again.
		screen.bonusButtonOne.setEnabled(false);
		screen.bonusButtonTwo.setEnabled(false);
		screen.bonusButtonThree.setEnabled(false);
		// The mode is stored before it is needed, because moneyHandler runs 10 ms after this
		// click.
		screen.reelStopCount = SlotMachineView.MODE_ALTERNATE;
		screen.moneyHandler.sendEmptyMessageDelayed(0, 10);
	}
 
}
