/*
 * Copies the owner's canHold flag onto all five card buttons on the main thread. scheduleRefresh
 * marks pending and posts message 0 after 1 ms, and handleMessage first removes queued duplicates,
 * so quick repeated requests collapse into one update.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

public final class RefreshHandler2 extends Handler {
	
	public boolean pending = false;
	final VideoPokerView owner;
	
	public RefreshHandler2(VideoPokerView owner) {
		this.owner = owner;
	}
	
	public final void scheduleRefresh() {
		pending = true;
		sendEmptyMessageDelayed(0, 1);
	}
	
	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		
		owner.game.cardButton1.setState(owner.canHold);
		owner.game.cardButton2.setState(owner.canHold);
		owner.game.cardButton3.setState(owner.canHold);
		owner.game.cardButton4.setState(owner.canHold);
		owner.game.cardButton5.setState(owner.canHold);
		
	}
}
