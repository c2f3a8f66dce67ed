/*
 * Reveals the result picture with a sound, then after 100 ms lets WinCheckHandler compare the
 * picture with the mode the player chose.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class RevealHandler extends Handler {
	final GameBoardView panel;

	public RevealHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_10);
		}
		panel.settingsFrameImage.setVisibility(View.VISIBLE);
		panel.winCheckHandler.sendEmptyMessageDelayed(0, 100L);
	}
}
