/*
 * Handles a won doubling round. It advances the coin counter and shows the lower-panel art for
 * that count in place of the image view. It then doubles the pending win, shows it on the win
 * display and hands control to animationHandler after 500 ms.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DoubleUpHandler extends Handler {
	final SlotMachineView game;

	public DoubleUpHandler(SlotMachineView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		game.coinCount++;
		// Counts 1 to 5 each get their own panel, while 6 and anything higher reuse the last one.
		if (game.coinCount == 1) {
			game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_1);
		} else if (game.coinCount == 2) {
			game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_2);
		} else if (game.coinCount == 3) {
			game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_3);
		} else if (game.coinCount == 4) {
			game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_4);
		} else if (game.coinCount == 5) {
			game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_5);
		} else {
			game.lowerPanelArt.setBackgroundResource(DrawableIds.LOWER_PANEL_6);
		}
		game.lowerPanelImage.setVisibility(View.INVISIBLE);
		game.lowerPanelArt.setVisibility(View.VISIBLE);
		// The sound check comes before the doubling, so a zero win stays silent and remains zero.
		if ((game.slotRenderer.pendingWin > 0) && (game.soundEnabled)) {
			SlotMachineView.soundManager.playSound(SoundPlayer.SOUND_SLOT_1);
		}
		// Example: a pending win of 50 becomes 100, and becomes 200 on the next round.
		game.slotRenderer.pendingWin = game.slotRenderer.pendingWin * 2;
		game.winDisplay.setValue(game.slotRenderer.pendingWin);
		game.animationHandler.sendEmptyMessageDelayed(0, 500);
	}
}
