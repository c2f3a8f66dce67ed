/*
 * Counts scrollStep down once a second while a spin is under way and calls the game state's spin
 * when it reaches zero. restartCountdown arms the countdown, so spin fires about two seconds
 * later.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

public final class CountdownHandler extends Handler {

	final SlotMenuLayout slotMachine;
	
	public CountdownHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	/**
	 * Any pending tick is always cancelled, but the countdown restarts only when spinStarted is
	 * set.
	 */
	public final void restartCountdown() {
		this.removeMessages(0);
		if (this.slotMachine.spinStarted) {
			this.slotMachine.scrollStep = 2;
			this.sendEmptyMessageDelayed(0, 1000);
		}
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		this.removeMessages(0);
		if (!this.slotMachine.gameState.bonusActive) {
			--this.slotMachine.scrollStep;
			// Trace: restart sets 2. The first tick leaves 1 and reposts; the second tick reaches
			// 0, resets to 2 and spins.
			if (this.slotMachine.scrollStep <= 0) {
				this.slotMachine.scrollStep = 2;
				this.slotMachine.gameState.spin();
			} else {
				this.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
