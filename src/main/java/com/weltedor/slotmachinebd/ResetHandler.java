/*
 * Leaves bonus mode by clearing the flag, cancelling the game's pending finishHandler message and
 * showing the game popup.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

final class ResetHandler extends Handler {
	final SlotView owner;

	ResetHandler(SlotView slotView) {
		owner = slotView;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		owner.game.bonusMode = false;
		owner.game.finishHandler.removeMessages(0);
		owner.game.showGamePopup();
	}
}
