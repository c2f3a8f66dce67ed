/*
 * Scores the player's pick against pendingFlag: flags 0 to 2 match stateReady and flags 3 to 5
 * match stateHold. A match plays one sound and fires scrollHandler after a second. Anything else
 * plays another sound and fires longPressHandler instead.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class EvaluateHandler extends Handler {

	final HomeView game;

	public EvaluateHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		if (game.pendingFlag < 3 && game.pendingCount == HomeView.stateReady) {
			if (game.soundOn) {
				HomeView.soundPlayer.play(SoundManager.SOUND_6);
			}
			game.scrollHandler.sendEmptyMessageDelayed(0, 1000);
		} else if (game.pendingFlag >= 3 && game.pendingCount == HomeView.stateHold) {
			if (game.soundOn) {
				HomeView.soundPlayer.play(SoundManager.SOUND_6);
			}
			game.scrollHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			if (game.soundOn) {
				HomeView.soundPlayer.play(SoundManager.SOUND_11);
			}
			game.longPressHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
