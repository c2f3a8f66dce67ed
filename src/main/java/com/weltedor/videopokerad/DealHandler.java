/*
 * Starts each high/low round on the handler's thread. It charges a 5-credit stake only when no
 * winnings are pending, hides the previous result images, picks a random result picture and
 * enables the two choice buttons and the panel action button. After a win, WinCountHandler posts
 * back here with pendingWin still positive, so the streak goes on without a new charge.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class DealHandler extends Handler {
	final GameBoardView panel;

	public DealHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		if (panel.adHelper.pendingWin <= 0) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_1);
			}
			panel.adHelper.credits -= 5;
			// When the stake empties the bank, it is refilled; for example, credits of 5 drop to 0
			// and are reset to 1000.
			if (panel.adHelper.credits <= 0) {
				panel.adHelper.credits = 1000;
			}
			panel.adHelper.pendingWin = 5;
			panel.winDigits.setValue(panel.adHelper.pendingWin);
			panel.bankDigits.setValue(panel.adHelper.credits);
		}
		panel.settingsTitleImage.setVisibility(View.INVISIBLE);
		panel.settingsFrameImage.setVisibility(View.INVISIBLE);
		// Indices 0-2 pick a low picture and 3-5 a high one; WinCheckHandler depends on this split
		// to judge the player's choice.
		panel.randomIndex = panel.random.nextInt(6);
		switch (panel.randomIndex) {
		case 0:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.lowResult1);
			break;
		case 1:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.lowResult2);
			break;
		case 2:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.lowResult3);
			break;
		case 3:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.highResult1);
			break;
		case 4:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.highResult2);
			break;
		case 5:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.highResult3);
			break;
		default:
			panel.settingsFrameImage.setBackgroundResource(DrawableIds.lowResult1);
			break;
		}
		panel.stateAButton.setState(true);
		panel.stateBButton.setState(true);
		panel.panelActionButton.setState(true);
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_9);
		}
	}
}
