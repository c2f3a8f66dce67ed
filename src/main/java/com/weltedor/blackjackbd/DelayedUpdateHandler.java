/*
 * Handler whose message 0 hides the AppContext's ad banner; it first removes any other queued
 * message 0.
 */
package com.weltedor.blackjackbd;

import android.os.Handler;
import android.os.Message;

public final class DelayedUpdateHandler extends Handler {
	
	
	final AppContext gameView;
	

	public DelayedUpdateHandler(final AppContext vg) {	
		gameView = vg;
	}


	@Override
	public final void handleMessage(final Message msg) {
		
		removeMessages(0);
		gameView.hideAdBanner();
	
	}
	
}
