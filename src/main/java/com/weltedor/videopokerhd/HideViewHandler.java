/*
 * Message handler that drops other queued messages, hides the header view and then calls
 * showAdPopup on the shared HomeView.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideViewHandler extends Handler {

	final HomeView game;

	public HideViewHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		game.header.setVisibility(View.INVISIBLE);
		game.showAdPopup();
	}
}
