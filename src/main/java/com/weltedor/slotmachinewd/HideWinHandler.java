package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
* Handler that hides the background image and shows the ad popup.
*/
final class HideWinHandler extends Handler {
 	
	/** Reference to the master view instance containing all UI elements */
	final SlotMachineView screen;
	
	/** Construct the handler.
	 * @param view the master view instance 
	 */
	HideWinHandler(SlotMachineView view) {
		screen = view;
	}
	
	/** {@inheritDoc}*/
    @Override
	public final void handleMessage(final Message msg) {
		// Drops duplicate queued messages, so a burst of sends hides the background and shows the
		// ad popup once.
		removeMessages(0);
		screen.backgroundImage.setVisibility(View.INVISIBLE); 
		screen.showAdPopup();
	}
}
