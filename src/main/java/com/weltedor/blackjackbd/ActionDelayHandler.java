/*
 * Defers a single game action: scheduleAction stores the action index and queues message 0 after
 * the given delay, and handleMessage then passes that index to game.game.dispatchAction.
 */
package com.weltedor.blackjackbd;

import android.os.Handler;
import android.os.Message;

public final class ActionDelayHandler extends Handler {

	public int index;
	public GameView game;
	

	public ActionDelayHandler(final GameView game) {

		this.game = game;
	}

	
	public final void cancel() {

		removeMessages(0);
	}

	
	public final void scheduleAction(int index, long milliseconds) {

		this.index = index;
		// Clearing queued messages first means only the most recent scheduled action ever fires.
		removeMessages(0);
		sendMessageDelayed(obtainMessage(0), milliseconds);

	}


	@Override
	public final void handleMessage(final Message msg) {

		removeMessages(0);
		game.game.dispatchAction(index);

	}

}
