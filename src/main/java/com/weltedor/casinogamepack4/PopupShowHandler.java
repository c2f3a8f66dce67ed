/*
 * Shows the owning GameMenuView's ad popup when any message arrives, after removing other pending
 * messages with what 0.
 */
package com.weltedor.casinogamepack4;

import android.os.Handler;
import android.os.Message;

public final class PopupShowHandler extends Handler {
	final GameMenuView owner;
	
	

	@Override
	public final void handleMessage(Message msg) {
		// Pending messages with what 0 are removed first, so a burst of them leads to one
		// showPopup call.
		removeMessages(0);	
		owner.showPopup(); 
		
	}

	public PopupShowHandler(GameMenuView inpuOwner) {
		super();
		owner = inpuOwner;
	}

}
