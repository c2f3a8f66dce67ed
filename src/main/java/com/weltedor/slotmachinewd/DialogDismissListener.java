package com.weltedor.slotmachinewd;

import android.view.View;

/**
* Listener that closes the help popup.
*/
final class DialogDismissListener implements View.OnClickListener {

	/**  Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the listener.
	 * @param view the master view instance 
	 */
	DialogDismissListener(final SlotMachineView view) {
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onClick(final View v) {
		// This only dismisses. Unlike the other close listeners, it plays no sound and leaves
		// betOpen as it is.
		screen.helpPopup.dismiss();
	}  
}
