/*
 * Moves the renderer's pending win into credits in chunks, taking 100, 10 or 1 per tick depending
 * on how much is left. Each step plays a sound when enabled, refreshes the display and queues the
 * next step through awardHandler.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

final class CreditTransferHandler extends Handler {
	final SlotView owner;

	CreditTransferHandler(SlotView slotView) {
		owner = slotView;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		// Nothing moves while bonusActive is set; this handler queues nothing in that case.
		if (!owner.bonusActive) {
			// Example: 123 moves 100, then 10 twice, then 1 three times, because more than 99
			// takes hundreds and more than 9 takes tens.
			if (owner.pendingWin > 99) {
				owner.pendingWin = owner.pendingWin - 100;
				owner.credits = owner.credits + 100;
				if (owner.game.soundEnabled) {
					SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_3);
				}
				owner.displayUpdater.requestRefresh();
				// The next step is queued on awardHandler after 1 ms rather than on this handler,
				// and once the win reaches zero no branch queues anything.
				owner.awardHandler.sendEmptyMessageDelayed(0, 1);
			} else if (owner.pendingWin > 9) {
				owner.pendingWin = owner.pendingWin - 10;
				owner.credits = owner.credits + 10;
				if (owner.game.soundEnabled) {
					SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_3);
				}
				owner.displayUpdater.requestRefresh();
				owner.awardHandler.sendEmptyMessageDelayed(0, 1);
			} else if (owner.pendingWin > 0) {
				owner.pendingWin = owner.pendingWin - 1;
				owner.credits = owner.credits + 1;
				if (owner.game.soundEnabled) {
					SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_3);
				}
				owner.displayUpdater.requestRefresh();
				owner.awardHandler.sendEmptyMessageDelayed(0, 1);
			}
		}
	}
}
