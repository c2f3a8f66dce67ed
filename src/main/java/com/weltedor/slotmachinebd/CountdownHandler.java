package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;

public final class CountdownHandler extends Handler {
	final SlotMachineView game;

	public CountdownHandler(SlotMachineView game) {
		this.game = game;
	}

	public final void restartCountdown() {
		removeMessages(0);
		if (game.busy) {
			game.defaultMode = 2;
			sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		if (!game.slotRenderer.bonusActive) {
			game.defaultMode--;
			if (game.defaultMode <= 0) {
				game.defaultMode = 2;
				game.slotRenderer.spin();
			} else {
				sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
