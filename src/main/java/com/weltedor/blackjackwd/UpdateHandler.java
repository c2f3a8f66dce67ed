package com.weltedor.blackjackwd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler whose message, on delivery, drops any other queued what-0 messages and shows the host
 * view's banner.
 */
public final class UpdateHandler extends Handler {
	final GameOverlayView gameView;
	public UpdateHandler(final GameOverlayView hostGameView) {
		super();
		gameView = hostGameView;
	}
	public final void handleMessage(Message msg) {
		removeMessages(0);
		gameView.showBanner();
	}
}
