package com.weltedor.blackjackhd;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the table on the main thread shortly after update() is called.
 */
public final class GameLoop extends Handler {

	final ZBlackjack activity;

	public GameLoop(ZBlackjack activity) {
		this.activity = activity;
	}

	/**
	 * Posts a redraw 10 ms later; handleMessage drops duplicates, so repeated calls give one redraw.
	 */
	public final void update() {
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		activity.gameModel.renderFrame();
	}
}
