/*
 * Starts a round: charges a 5-credit stake when none is pending, hides the last result, and picks
 * a random pendingFlag from 0 to 5 with its icon. It then enables the three result buttons.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DealHandler extends Handler {

	final HomeView game;

	public DealHandler(HomeView game) {
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		// A new stake is taken only when pendingWinnings is zero or less, so a running amount
		// carries into the next round.
		if (game.renderer.pendingWinnings <= 0) {
			if (game.soundOn) {
				HomeView.soundPlayer.play(SoundManager.SOUND_1);
			}
			game.renderer.credits -= 5;
			// Credits refill to 1000 at zero or below; 5 credits minus the stake gives 0, which
			// resets to 1000.
			if (game.renderer.credits <= 0) {
				game.renderer.credits = 1000;
			}
			game.renderer.pendingWinnings = 5;
			game.counterBank.setValue(game.renderer.pendingWinnings);
			game.counterWin.setValue(game.renderer.credits);
		}
		game.resultBackdrop.setVisibility(View.INVISIBLE);
		game.resultIcon.setVisibility(View.INVISIBLE);
		// Values 0 to 2 use the first icon set and 3 to 5 the second; EvaluateHandler splits on
		// the same boundary of 3.
		game.pendingFlag = game.random.nextInt(6);
		switch (game.pendingFlag) {
			case 0:
				game.resultIcon.setBackgroundResource(DigitResources.firstChoiceIcon1);
				break;
			case 1:
				game.resultIcon.setBackgroundResource(DigitResources.firstChoiceIcon2);
				break;
			case 2:
				game.resultIcon.setBackgroundResource(DigitResources.firstChoiceIcon3);
				break;
			case 3:
				game.resultIcon.setBackgroundResource(DigitResources.secondChoiceIcon1);
				break;
			case 4:
				game.resultIcon.setBackgroundResource(DigitResources.secondChoiceIcon2);
				break;
			case 5:
				game.resultIcon.setBackgroundResource(DigitResources.secondChoiceIcon3);
				break;
			default:
				game.resultIcon.setBackgroundResource(DigitResources.firstChoiceIcon1);
				break;
		}
		game.resultActionButton.setActive(true);
		game.resultFirstButton.setActive(true);
		game.resultSecondButton.setActive(true);
		if (game.soundOn) {
			HomeView.soundPlayer.play(SoundManager.SOUND_9);
		}
	}
}
