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
		owner.game.busy = false;
		owner.game.idleHandler.removeMessages(0);
		owner.game.showGamePopup();
	}
}
