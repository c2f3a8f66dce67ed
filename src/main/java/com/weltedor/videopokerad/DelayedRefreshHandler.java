/*
 * Asks the ZVideoPoker game to refresh after a 10 ms delay, on the handler's thread.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

public final class DelayedRefreshHandler extends Handler {
	final ZVideoPoker poker;
	public boolean pending = false;

	public DelayedRefreshHandler(ZVideoPoker game) {
		poker = game;
	}
	public final void requestRedraw() {
		pending = true;
		this.sendEmptyMessageDelayed(0, 10L);
	}
	@Override
	public final void handleMessage(Message msg) {
		// Queued messages are dropped first, so several quick requests end in a single refresh.
		this.removeMessages(0);
		poker.refresh();
	}
}
