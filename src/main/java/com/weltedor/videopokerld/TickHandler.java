/*
 * Sets all five hold buttons of the owner to match its canHold flag. scheduleRefresh posts message
 * 0 after 1 ms, and handleMessage first drops any queued copies, so a burst of requests gives one
 * refresh.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

public final class TickHandler extends Handler {

	public boolean pending = false;

	final VideoPokerView2 owner;

	public TickHandler(VideoPokerView2 owner) {
		this.owner = owner;
	}

	public final void scheduleRefresh () {
		pending = true;
		sendEmptyMessageDelayed(0, 1);
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);

		owner.game.holdButton0.setActive(owner.canHold);
		owner.game.holdButton1.setActive(owner.canHold);
		owner.game.holdButton2.setActive(owner.canHold);
		owner.game.holdButton3.setActive(owner.canHold);
		owner.game.holdButton4.setActive(owner.canHold);
	}
}
