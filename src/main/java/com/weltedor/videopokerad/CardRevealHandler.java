/*
 * Runs view.onCardLanded with the view's pendingReveal card when a message arrives, dropping any
 * other queued messages first.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

public final class CardRevealHandler extends Handler {
	final VideoPokerView view;

	public CardRevealHandler(VideoPokerView game) {
		view = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		view.onCardLanded(view.pendingReveal);
		
	}

}
