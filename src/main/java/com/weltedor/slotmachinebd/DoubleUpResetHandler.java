/*
 * Handles a lost round. It shows the reset panel art, zeroes the coin counter and the pending win,
 * updates the win display and queues payHandler after 800 ms.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DoubleUpResetHandler extends Handler {
	final SlotMachineView game;

	public DoubleUpResetHandler(SlotMachineView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_RESET);
		game.coinCount = 0;
		game.lowerPanelImage.setVisibility(View.INVISIBLE);
		game.lowerPanelArt.setVisibility(View.VISIBLE);
		// This is checked before zeroing, so the sound plays only when there was a win to lose.
		if ((game.slotRenderer.pendingWin > 0) && (game.soundEnabled)) {
			SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_3);
		}
		game.slotRenderer.pendingWin = 0;
		game.winDisplay.setValue(game.slotRenderer.pendingWin);
		game.payHandler.sendEmptyMessageDelayed(0, 800);
	}
}
