package com.weltedor.blackjackhd;

import android.os.Handler;
import android.os.Message;

/**
 * Shows the ad banner when its message arrives.
 */
public final class UpdateHandler extends Handler {
	final GameView2 gameView;

	public UpdateHandler(GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void handleMessage(Message msg) {
		// Drops other queued what=0 messages, so a burst of posts shows the ad once.
		this.removeMessages(0);
		gameView.showAd();
	}
}
