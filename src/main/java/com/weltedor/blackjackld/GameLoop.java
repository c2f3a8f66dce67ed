/*
 * Self-reposting Handler timer. Once message 0 arrives, it reposts itself every delayMillis until
 * stop clears both flags and drops the pending message.
 */
package com.weltedor.blackjackld;

import android.os.Handler;
import android.os.Message;

/******************************************************************************
 * @file GameLoop
 ******************************************************************************/
public final class GameLoop extends Handler {
	private GameView view;
	private boolean active;
	private int tick = 0;
	private boolean looping = true;
	public long delayMillis;

	public GameLoop(GameView gameView) {
		view = gameView;
		active = true;
		tick = 1;
	}

	public final void stop() {
		active = false;
		looping = false;
		this.removeMessages(0);
	}

	@Override
	public final void handleMessage(Message msg) {
		if (active && looping) {
			// Removing first keeps at most one message pending. delayMillis starts at 0, so unless
			// it is set, each repost happens with no delay.
			this.removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}
}
