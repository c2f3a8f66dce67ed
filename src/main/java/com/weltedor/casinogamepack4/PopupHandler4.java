/*
 * Shows the menu's ad popup when a message arrives, first dropping other queued what-0 messages so
 * a burst yields one call.
 */
package com.weltedor.casinogamepack4;

import android.os.Handler;
import android.os.Message;

public final class PopupHandler4 extends Handler {
	final MainMenuView4 mainView;

	public PopupHandler4(MainMenuView4 mainView) {
		this.mainView = mainView;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		mainView.showAdPopup();
	}
}
