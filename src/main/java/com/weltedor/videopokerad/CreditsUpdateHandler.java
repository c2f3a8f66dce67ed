/*
 * Defers a refresh of the win, bank and bet digit displays by one millisecond. The values are read
 * from the view's pendingWin, credits and betAmount when the message runs, not when it was
 * scheduled.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

public final class CreditsUpdateHandler extends Handler {
	final VideoPokerView view;
	public boolean pendingUpdate = false;

	public CreditsUpdateHandler(VideoPokerView pokerView) {
		view = pokerView;
	}

	public final void scheduleCreditsUpdate() {
		pendingUpdate = true;
		sendEmptyMessageDelayed(0, 1l);
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);

		view.game.winDigits.setValue(view.pendingWin);

		view.game.bankDigits.setValue(view.credits);
		view.game.betDigits.setValue(view.betAmount);
	}

}
