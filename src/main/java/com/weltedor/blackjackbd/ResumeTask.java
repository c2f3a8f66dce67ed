package com.weltedor.blackjackbd;

import android.os.Handler;
import android.os.Message;

/**
 * Redraw handler on the main thread: start() runs continueGame 10 ms later, which draws the table
 * or, while its surface is not there yet, starts this again.
 */
public final class ResumeTask extends Handler {

	final ZBlackjack activity;

	public ResumeTask(ZBlackjack activity) {
		this.activity = activity;
	}

	public final void start() {
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		activity.continueGame();
	}
}
