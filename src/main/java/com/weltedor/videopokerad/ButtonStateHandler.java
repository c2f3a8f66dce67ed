package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

/**
 * Passes the current holdPhase to all five button enablers. Scheduled when dealHand clears
 * holdPhase and again when the first deal sets it.
 */
public final class ButtonStateHandler extends Handler {
	final VideoPokerView view;
	public boolean pendingUpdate = false;

	public ButtonStateHandler(VideoPokerView pokerView) {
		view = pokerView;
	}

	public final void scheduleButtonUpdate() {
		pendingUpdate = true;
		sendEmptyMessageDelayed(0, 1l);
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		view.game.dealEnabler.setActive(view.holdPhase);
		view.game.bet1Enabler.setActive(view.holdPhase);
		view.game.bet5Enabler.setActive(view.holdPhase);
		view.game.bet10Enabler.setActive(view.holdPhase);
		view.game.bet25Enabler.setActive(view.holdPhase);

	}

}
