/*
 * Picks the next step of a bet round from pendingRedraws and retryCount. It goes either to the
 * multiplier handler or to the reset handler, each after one second and each with its own sound.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

public final class SpinStateHandler extends Handler {
	
	final SlotMenuLayout slotMachine;

	public SpinStateHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		this.removeMessages(0);
		// The multiplier path is taken when there are fewer than 3 pendingRedraws and retryCount
		// equals modeTwo, or 3 or more and modeOne. For example, 4 with modeOne continues, while 4
		// with modeTwo or any other retryCount resets.
		if (this.slotMachine.pendingRedraws < 3 && this.slotMachine.retryCount == SlotMenuLayout.modeTwo) {
			if (this.slotMachine.soundEnabled)
				SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_6);
			this.slotMachine.multiplierHandler.sendEmptyMessageDelayed(0, 1000);
		} else if (this.slotMachine.pendingRedraws >= 3 && this.slotMachine.retryCount == SlotMenuLayout.modeOne) {
			if (this.slotMachine.soundEnabled)
				SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_6);
			this.slotMachine.multiplierHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			if (this.slotMachine.soundEnabled)
				SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_11);
			this.slotMachine.multiplierResetHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
