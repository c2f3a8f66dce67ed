/*
 * Drives automatic spins in bonus mode with a two-step countdown that ticks once per second. When
 * the countdown reaches zero it spins the reels and resets itself to two. It does not reschedule
 * after that spin, so it waits for the next restartCountdown call.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

public final class CountdownHandler extends Handler {
	final SlotMachineView game;

	public CountdownHandler(SlotMachineView game) {
		this.game = game;
	}

	/**
	 * Cancels any pending tick first, and re-arms the countdown only while bonusMode is set.
	 */
	public final void restartCountdown() {
		removeMessages(0);
		if (game.bonusMode) {
			game.bonusStep = 2;
			sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		// While the renderer's bonusActive flag is set, the tick is dropped and the countdown
		// stops. For example, step 2 becomes 1 and reschedules, then 1 becomes 0, resets to 2 and
		// spins.
		if (!game.slotRenderer.bonusActive) {
			game.bonusStep--;
			if (game.bonusStep <= 0) {
				game.bonusStep = 2;
				game.slotRenderer.spin();
			} else {
				sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
