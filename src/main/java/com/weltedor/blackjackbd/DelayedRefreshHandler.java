/*
 * Handler whose message 0 shows the AppContext's ad banner; it first removes any other queued
 * message 0.
 */
package com.weltedor.blackjackbd;

import android.os.Handler;
import android.os.Message;

public final class DelayedRefreshHandler extends Handler {

	final AppContext gameView;


	public DelayedRefreshHandler(final AppContext vg) {
		super();
		gameView = vg;
	}


	@Override
	public final void handleMessage(final Message msg) {

		removeMessages(0);
		gameView.showAdBanner();
	
	}

}
