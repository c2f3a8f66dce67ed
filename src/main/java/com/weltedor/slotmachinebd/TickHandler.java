/*
 * Chooses what follows after a spin. If winCount matches the tile mode that applies to the current
 * winIndex, it plays one sound and queues winShowHandler; otherwise it plays another sound and
 * queues coinHandler. Both paths wait one second.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

public final class TickHandler extends Handler {
	final SlotMachineView game;

	public TickHandler(SlotMachineView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		// A winIndex below 3 is compared with alternateTileMode, and 3 or more with
		// defaultTileMode. Example: a winIndex of 4 with winCount equal to alternateTileMode fails
		// both tests and goes to coinHandler.
		if ((game.winIndex < 3) && (game.winCount == SlotMachineView.alternateTileMode)) {
			if (game.soundEnabled) {
				SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_6);
			}
			game.winShowHandler.sendEmptyMessageDelayed(0, 1000);
		} else if ((game.winIndex >= 3) && (game.winCount == SlotMachineView.defaultTileMode)) {
			if (game.soundEnabled) {
				SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_6);
			}
			game.winShowHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			if (game.soundEnabled) {
				SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_11);
			}
			game.coinHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
