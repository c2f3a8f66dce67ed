/*
 * Records a won round. It raises the streak counter and, if needed, the best counter, updates
 * their labels and shows the streak picture in place of the result. Then it doubles the pending
 * win and after 500 ms posts DealHandler, which starts the next round without a new stake because
 * pendingWin stays positive.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinCountHandler extends Handler {
	final GameBoardView panel;

	public WinCountHandler(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		panel.winCount++;
		panel.winText.setText("WIN = " + panel.winCount);
		if (panel.winCount > panel.bestWin) {
			panel.bestWin = panel.winCount;
			panel.bankText.setText("BEST = " + panel.bestWin);
		}
		// Streaks of 1 to 5 each have their own picture; 6 or more all use winCountMax.
		if (panel.winCount == 1) {
			panel.settingsTitleImage.setBackgroundResource(DrawableIds.winCount1);
		} else if (panel.winCount == 2) {
			panel.settingsTitleImage.setBackgroundResource(DrawableIds.winCount2);
		} else if (panel.winCount == 3) {
			panel.settingsTitleImage.setBackgroundResource(DrawableIds.winCount3);
		} else if (panel.winCount == 4) {
			panel.settingsTitleImage.setBackgroundResource(DrawableIds.winCount4);
		} else if (panel.winCount == 5) {
			panel.settingsTitleImage.setBackgroundResource(DrawableIds.winCount5);
		} else {
			panel.settingsTitleImage.setBackgroundResource(DrawableIds.winCountMax);
		}

		panel.settingsFrameImage.setVisibility(View.INVISIBLE);
		panel.settingsTitleImage.setVisibility(View.VISIBLE);

		if (panel.adHelper.pendingWin > 0) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_1);
			}
		}

		// Example: a stake of 5 becomes 10 after one win and 20 after two.
		panel.adHelper.pendingWin = (panel.adHelper.pendingWin * 2);
		panel.winDigits.setValue(panel.adHelper.pendingWin);
		panel.dealHandler.sendEmptyMessageDelayed(0, 500L);
	}
}
