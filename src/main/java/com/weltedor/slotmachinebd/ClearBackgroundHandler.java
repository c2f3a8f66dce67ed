/*
 * Reacts to a message by dropping other pending messages and clearing the banner background,
 * because resource id zero removes it.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

final class ClearBackgroundHandler extends Handler {
	final SlotMachineView game;

	ClearBackgroundHandler(SlotMachineView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		game.koreanBanner.setBackgroundResource(0);
	}
}
