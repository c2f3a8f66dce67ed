/*
 * Moves winnings into credits one chunk at a time, scheduling the next step on the view's counter
 * timer 1 ms later until winnings reach zero. Each step moves 100, 10 or 1, depending on how much
 * is left, plays a tick sound and asks the renderer to redraw. Nothing moves while a bonus is
 * active.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

final class CoinTransferHandler extends Handler {
	
	final SlotMachineView slotMachine;
	
	CoinTransferHandler(SlotMachineView slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		this.removeMessages(0);
		if (!this.slotMachine.bonusActive) {
			// Example: 235 drops to 135, then 35, 25, 15, 5, 4 and on down to 0. At 0 no branch
			// matches, no message is posted and the transfer stops.
			if (this.slotMachine.winnings > 99) {
				this.slotMachine.winnings -= 100;
				this.slotMachine.credits += 100;
				if (this.slotMachine.host.soundEnabled)
					SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_3);
				this.slotMachine.renderer.requestRefresh();
				this.slotMachine.counterTimer.sendEmptyMessageDelayed(0, 1);
			} else if (this.slotMachine.winnings > 9) {
				this.slotMachine.winnings -= 10;
				this.slotMachine.credits += 10;
				if (this.slotMachine.host.soundEnabled)
					SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_3);
				this.slotMachine.renderer.requestRefresh();
				this.slotMachine.counterTimer.sendEmptyMessageDelayed(0, 1);
			} else if (this.slotMachine.winnings > 0) {
				--this.slotMachine.winnings;
				++this.slotMachine.credits;
				if (this.slotMachine.host.soundEnabled)
					SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_3);
				this.slotMachine.renderer.requestRefresh();
				this.slotMachine.counterTimer.sendEmptyMessageDelayed(0, 1);
			}
		}
	}
}
