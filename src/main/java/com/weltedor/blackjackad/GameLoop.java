package com.weltedor.blackjackad;

import android.os.Handler;
import android.os.Message;

/**
 * Redraw handler on the main thread: start() draws the table 10 ms later, and keeps retrying every
 * 10 ms until the table's surface is there.
 */
public final class GameLoop extends Handler {

	final ZBlackjack activity;
	public boolean pending = false;

	public GameLoop(ZBlackjack activity) {
		this.activity = activity;
	}

	public final void start() {
		pending = true;
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		if (activity.gameTable != null && activity.gameTable.state == BlackjackView.RUNNING) {
			pending = false;
			activity.gameTable.drawTable();
		} else if (!activity.stopping) {
			start();
		}
	}
}
