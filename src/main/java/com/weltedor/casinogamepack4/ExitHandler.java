/*
 * Handler that, on any message, drops pending what-0 messages and asks its MainMenuView to show
 * the popup.
 */
package com.weltedor.casinogamepack4;

import android.os.Handler;
import android.os.Message;

public final class ExitHandler extends Handler {

	final MainMenuView activity;

	public ExitHandler(final MainMenuView activity) {
		this.activity = activity;
	} // constructor closure

	@Override
	public final void handleMessage(Message message) {
		// Clearing other queued 0 messages keeps several pending triggers from showing the popup
		// more than once.
		removeMessages(0);
		activity.showPopup();
	} // handleMessage method closure

} // ExitHandler class closure
