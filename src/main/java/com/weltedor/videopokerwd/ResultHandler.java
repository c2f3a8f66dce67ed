/*
 * On any message it removes pending messages 0 and asks the activity to hide its ad banner.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

public final class ResultHandler extends Handler {

	final PokerLayout activity;
	
	public ResultHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		activity.hideAdBanner();
	}
}
