/*
 * Message handler that clears its queued messages and calls hideAdPopup on the shared HomeView.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class ShowResultHandler extends Handler {

	final HomeView game;

	public ShowResultHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		game.hideAdPopup();
	}
}
