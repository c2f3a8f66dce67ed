/*
 * Schedules a refresh of the five hold buttons one millisecond ahead on this handler's looper.
 * When the message runs, each button takes the view's current holdPhase value.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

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
		// Removing any other queued message first means several schedule calls in a row produce a
		// single refresh.
		this.removeMessages(0);
		view.game.holdSlot1Button.setState(view.holdPhase);
		view.game.holdSlot2Button.setState(view.holdPhase);
		view.game.holdSlot3Button.setState(view.holdPhase);
		view.game.holdSlot4Button.setState(view.holdPhase);
		view.game.holdSlot5Button.setState(view.holdPhase);

	}

}
