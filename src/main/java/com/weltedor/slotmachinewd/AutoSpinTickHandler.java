package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

/**
* Handler that hides the ad popup.
*/
final class AutoSpinTickHandler extends Handler {
 	
	/** Reference to the master view instance containing all UI elements */
	final SlotMachineView screen;
	
	/** Construct the handler.
	 * @param view the master view instance 
	 */
	AutoSpinTickHandler(SlotMachineView view) {
		super();
		screen = view;
	}
	
	/** {@inheritDoc}*/
    @Override
	public final void handleMessage(final Message msg) {
		// Any extra queued messages are removed first, so several sends hide the ad popup once.
		removeMessages(0);
		screen.hideAdPopup();
	}
}
