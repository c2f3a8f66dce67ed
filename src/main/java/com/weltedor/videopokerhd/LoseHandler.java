/*
 * Shows a lost round: picks the short or long streak backdrop from tickCounter, resets the streak
 * and shows "WIN = 0". It then clears pendingWinnings and hands off to delayHandler after 700 ms.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class LoseHandler extends Handler {

	final HomeView game;

	public LoseHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		// A streak of 0 to 3 wins gets the short image; 4 or more gets the long one.
		if (game.tickCounter < 4) {
			game.resultBackdrop.setBackgroundResource(DigitResources.loseShortStreak);
		} else {
			game.resultBackdrop.setBackgroundResource(DigitResources.loseLongStreak);
		}
		game.tickCounter = 0;
		game.resultTextTop.setText("WIN = 0");
		game.resultIcon.setVisibility(View.INVISIBLE);
		game.resultBackdrop.setVisibility(View.VISIBLE);
		if (game.renderer.pendingWinnings > 0 && game.soundOn) {
			HomeView.soundPlayer.play(SoundManager.SOUND_3);
		}
		game.renderer.pendingWinnings = 0;
		game.counterBank.setValue(game.renderer.pendingWinnings);
		game.delayHandler.sendEmptyMessageDelayed(0, 700);
	}
}
