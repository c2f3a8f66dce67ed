/*
 * Posts message 0 after 10 ms to call the activity's refreshGame on the main thread; handleMessage
 * first removes queued duplicates, and refreshGame reschedules through this handler until the
 * surface is ready.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class UiHandler extends Handler {
	
	final ZVideoPoker activity;
	public boolean pending = false;
	
	public UiHandler(ZVideoPoker activity) {
		this.activity = activity;
	}
	
	public final void scheduleUpdate() {
		pending = true;
		sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		activity.refreshGame();		
	}
}
