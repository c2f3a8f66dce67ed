package com.weltedor.blackjackwd;

import android.os.Handler;
import android.os.Message;

/**
 * Redraw requests on the main thread. A request is carried out one frame later; requests made in
 * between collapse into one.
 */
public final class GameLoop extends Handler {
	final ZBlackjack activity;

	public GameLoop(ZBlackjack activity) {
		super();
		this.activity = activity;
	}

	public final void requestFrame() {
		removeMessages(0);
		sendEmptyMessageDelayed(0, (long) activity.frameDelay);
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		activity.updateFrame();
	}
}
