/*
 * Stops the automatic spin countdown: it clears the host's spinStarted flag, cancels any queued
 * countdown tick, and then shows the bet popup.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

final class TimerStopHandler extends Handler {
	
	final SlotMachineView slotMachine;
	
	TimerStopHandler(SlotMachineView slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		this.removeMessages(0);
		// Clearing the flag first means a later restartCountdown call will not re-arm the
		// countdown.
		this.slotMachine.host.spinStarted = false;
		this.slotMachine.host.countdownHandler.removeMessages(0);
		this.slotMachine.host.showBetPopup();
	}
}
