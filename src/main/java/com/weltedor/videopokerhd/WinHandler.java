/*
 * Shows a won round: increments the streak in tickCounter, raises the best in selectedIndex when
 * beaten, and picks a backdrop for streaks 1 to 5 or one shared image beyond. It then doubles
 * pendingWinnings and hands off to delayHandler after 500 ms.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinHandler extends Handler {

	final HomeView game;

	public WinHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		game.tickCounter++;
		game.resultTextTop.setText("WIN = " + game.tickCounter);
		// The best only rises: a streak of 3 over a best of 2 sets BEST = 3, while a tie leaves it
		// unchanged.
		if (game.tickCounter > game.selectedIndex) {
			game.selectedIndex = game.tickCounter;
			game.resultTextBottom.setText("BEST = " + game.selectedIndex);
		}
		if (game.tickCounter == 1) {
			game.resultBackdrop.setBackgroundResource(DigitResources.winStreak1);
		} else if (game.tickCounter == 2) {
			game.resultBackdrop.setBackgroundResource(DigitResources.winStreak2);
		} else if (game.tickCounter == 3) {
			game.resultBackdrop.setBackgroundResource(DigitResources.winStreak3);
		} else if (game.tickCounter == 4) {
			game.resultBackdrop.setBackgroundResource(DigitResources.winStreak4);
		} else if (game.tickCounter == 5) {
			game.resultBackdrop.setBackgroundResource(DigitResources.winStreak5);
		} else {
			game.resultBackdrop.setBackgroundResource(DigitResources.winStreakMore);
		}
		game.resultIcon.setVisibility(View.INVISIBLE);
		game.resultBackdrop.setVisibility(View.VISIBLE);
		if (game.renderer.pendingWinnings > 0 && game.soundOn) {
			HomeView.soundPlayer.play(SoundManager.SOUND_1);
		}
		// The stake doubles on each win: 5 becomes 10, then 20 on the next win, until LoseHandler
		// sets it to 0.
		game.renderer.pendingWinnings *= 2;
		game.counterBank.setValue(game.renderer.pendingWinnings);
		game.delayHandler.sendEmptyMessageDelayed(0, 500);
	}
}
