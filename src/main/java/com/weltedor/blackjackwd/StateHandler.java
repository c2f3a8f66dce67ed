/*
 * Delayed dispatcher that holds a single pending state. On delivery, the table's game runs that
 * state.
 */
package com.weltedor.blackjackwd;

import android.os.Handler;
import android.os.Message;

public final class StateHandler extends Handler {
	public TableView owner;
	public StateHandler(TableView o) {
		this.owner = o;
	}
	public int pendingState;
	public final void cancel() {
		this.removeMessages(0);
	}
	public final void scheduleState(int state, long delay) {
		// Only the latest request survives: calling with state 2 and then state 3 before the delay
		// ends runs only 3, because the earlier message is removed.
		this.pendingState = state;
		this.removeMessages(0);
		this.sendMessageDelayed(this.obtainMessage(0), delay);
	}
	public final void handleMessage(Message msg) {
		removeMessages(0);
		this.owner.game.runAction(this.pendingState);
	}
}
