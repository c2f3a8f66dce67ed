/*
 * Hides the ad popup on the handler's thread; queued duplicates are removed first, so they cause a
 * single hide.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

public final class ResultHandler extends Handler {
	final GameBoardView panel;

	public ResultHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		panel.hideAdPopup();
	}
}
