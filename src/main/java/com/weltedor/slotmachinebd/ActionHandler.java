/*
 * Reacts to a queued message by cancelling any other pending messages and then closing the game
 * popup.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

public final class ActionHandler extends Handler {
	final SlotMachineView game;

	public ActionHandler(SlotMachineView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		game.closeGamePopup();
	}
}
