/*
 * Decides the round. A low picture (index 0-2) with MODE_LOW, or a high picture (3-5) with
 * MODE_HIGH, is a win, and WinCountHandler runs 1 s later; any other pairing plays the loss sound
 * and hands off to winResetHandler.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

public final class WinCheckHandler extends Handler {
	final GameBoardView panel;

	public WinCheckHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// Example: randomIndex 4 with MODE_LOW fails both tests and falls into the loss branch.
		if (panel.randomIndex < 3 && panel.mode == GameBoardView.MODE_LOW) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_6);
			}
			panel.winCountHandler.sendEmptyMessageDelayed(0, 1000L);
		} else if (panel.randomIndex >= 3 && panel.mode == GameBoardView.MODE_HIGH) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_6);
			}
			panel.winCountHandler.sendEmptyMessageDelayed(0, 1000L);
		} else {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_11);
			}
			panel.winResetHandler.sendEmptyMessageDelayed(0, 1000L);
		}
	}
}
