package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Starts a round: takes the stake if needed, then picks a random result image.
 */
public final class DealHandler extends Handler {
	final GameBoardView panel;

	public DealHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		// A stake is taken only when nothing is riding, so winning streaks continue for free.
		if (panel.adHelper.pendingWin <= 0) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_BET_START);
			}
			panel.adHelper.credits -= 5;
			// Credits refill when exhausted: 3 credits minus 5 gives -2, which resets to 1000.
			if (panel.adHelper.credits <= 0) {
				panel.adHelper.credits = 1000;
			}
			panel.adHelper.pendingWin = 5;
			panel.pendingWinView.setValue(panel.adHelper.pendingWin);
			panel.creditsView.setValue(panel.adHelper.credits);
		}
		panel.winImage.setVisibility(View.INVISIBLE);
		panel.randomImage.setVisibility(View.INVISIBLE);
		// Yields 0 to 5: 0 to 2 are low images, 3 to 5 high; WinCheckHandler uses the same split.
		panel.randomIndex = panel.random.nextInt(6);
		switch (panel.randomIndex) {
		case 0:
			panel.randomImage.setBackgroundResource(DrawableIds.lowResult1);
			break;
		case 1:
			panel.randomImage.setBackgroundResource(DrawableIds.lowResult2);
			break;
		case 2:
			panel.randomImage.setBackgroundResource(DrawableIds.lowResult3);
			break;
		case 3:
			panel.randomImage.setBackgroundResource(DrawableIds.highResult1);
			break;
		case 4:
			panel.randomImage.setBackgroundResource(DrawableIds.highResult2);
			break;
		case 5:
			panel.randomImage.setBackgroundResource(DrawableIds.highResult3);
			break;
		// Not reachable, since nextInt(6) never returns outside 0 to 5.
		default:
			panel.randomImage.setBackgroundResource(DrawableIds.lowResult1);
			break;
		}
		// Turning the three state buttons on here lets StateA/StateB turn them off on a choice.
		panel.stateButtonA.setToggled(true);
		panel.stateButtonB.setToggled(true);
		panel.stateButtonC.setToggled(true);
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_DEAL_DONE);
		}
	}
}
