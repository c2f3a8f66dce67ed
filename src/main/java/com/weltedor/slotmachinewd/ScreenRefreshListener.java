package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener for bonus panel screen selection to clear panel.
*/
final class ScreenRefreshListener implements View.OnClickListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener
	 * @param view the master view instance 
	 */
	ScreenRefreshListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// There is no sound or vibration; any click only hides the bonus popup.
		screen.hideBonusPopup();
	}
}
