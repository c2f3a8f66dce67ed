/*
 * Message handler that plays a sound if enabled, reveals the result icon, and then queues
 * flingHandler 100 ms later to continue the sequence.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ShowCardHandler extends Handler {

	final HomeView game;

	public ShowCardHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		if (game.soundOn) {
			HomeView.soundPlayer.play(SoundManager.SOUND_10);
		}
		game.resultIcon.setVisibility(View.VISIBLE);
		game.flingHandler.sendEmptyMessageDelayed(0, 100);
	}
}
