/*
 * Defers a refresh of five choice buttons to the handler's message queue: schedule posts message
 * 0, and handleMessage copies the owner's canSelect onto each button.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

public final class RefreshHandler extends Handler {

	final PokerView owner;

	public boolean scheduled = false;

	public RefreshHandler(PokerView owner) {
		this.owner = owner;
	}

	public final void schedule() {
		scheduled = true;
		sendEmptyMessageDelayed(0, 1);
	}

	// Applies the owner's current selectable state to all five cards.
	@Override
	public final void handleMessage(Message msg) {
		// Drops any other queued refreshes, so repeated schedule calls collapse into one update.
		removeMessages(0);

		owner.game.choiceButtonA.setActive(owner.canSelect);
		owner.game.choiceButtonB.setActive(owner.canSelect);
		owner.game.choiceButtonC.setActive(owner.canSelect);
		owner.game.choiceButtonD.setActive(owner.canSelect);
		owner.game.choiceButtonE.setActive(owner.canSelect);
	}

}
