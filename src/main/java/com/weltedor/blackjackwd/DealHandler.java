/*
 * Defers a button-state update by 10 ms. scheduleDeal raises pending and posts the message, and on
 * delivery the game applies its current pendingAction.
 */
package com.weltedor.blackjackwd;

import android.os.Handler;
import android.os.Message;

public final class DealHandler extends Handler {
	public boolean pending = false;
	final BlackjackGame owner;
	public DealHandler(final BlackjackGame hostGame) {
		super();
		this.owner = hostGame;
	}
	public final void scheduleDeal() {
		this.pending = true;
		this.sendEmptyMessageDelayed(0, 10);
	}
	public final void handleMessage(Message msg) {
		// Removing the other queued what-0 messages means that several quick scheduleDeal calls
		// lead to a single setButtonStates call.
		removeMessages(0);
		owner.setButtonStates(owner.pendingAction);
	}
}
