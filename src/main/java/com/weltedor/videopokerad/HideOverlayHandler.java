/*
 * Runs on the handler's thread, hides the board's background image and then shows the ad popup;
 * several listeners post it with a 10 ms delay.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideOverlayHandler extends Handler {
	final GameBoardView panel;

	public HideOverlayHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		panel.backgroundImage.setVisibility(View.INVISIBLE);
		panel.showAdPopup();
	}
}
