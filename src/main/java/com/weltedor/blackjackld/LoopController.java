package com.weltedor.blackjackld;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the table on the main thread shortly after pulse() is called.
 */
public final class LoopController extends Handler {

	final ZBlackjack activity;

	public LoopController(ZBlackjack activity) {
		this.activity = activity;
	}

	/**
	 * Posts a redraw 10 ms later; handleMessage drops duplicates, so repeated calls give one redraw.
	 */
	public final void pulse() {
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		activity.gameState.draw();
	}
}
