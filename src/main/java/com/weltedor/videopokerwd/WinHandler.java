/*
 * Scores a won round. It lengthens the win streak, raises the best streak in menuSelection when it
 * is beaten and shows a picture for the streak length. It then hides the symbol, doubles the
 * riding stake and, 500 ms later, hands off to the activity's handler.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinHandler extends Handler {

	final PokerLayout activity;
	
	public WinHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		activity.winCount++;
		activity.messageText.setText("WIN = " + activity.winCount);
		
		if (activity.winCount > activity.menuSelection) {
			activity.menuSelection = activity.winCount;
			activity.statusText.setText("BEST = " + activity.menuSelection);
		}
		
		// Streaks of 1 to 5 each have their own picture; a streak of 6 or more shows
		// WIN_BG_DEFAULT.
		if (activity.winCount == 1) {
			activity.payImage.setBackgroundResource(DrawableRes.WIN_BG_1);
		} else if (activity.winCount == 2) {
			activity.payImage.setBackgroundResource(DrawableRes.WIN_BG_2);
		} else if (activity.winCount == 3) {
			activity.payImage.setBackgroundResource(DrawableRes.WIN_BG_3);
		} else if (activity.winCount == 4) {
			activity.payImage.setBackgroundResource(DrawableRes.WIN_BG_4);
		} else if (activity.winCount == 5) {
			activity.payImage.setBackgroundResource(DrawableRes.WIN_BG_5);
		} else {
			activity.payImage.setBackgroundResource(DrawableRes.WIN_BG_DEFAULT);
		}
		
		activity.symbolImage.setVisibility(View.INVISIBLE);
		
		activity.payImage.setVisibility(View.VISIBLE);
		
		if (activity.controller.pendingWin > 0) {
			if (activity.soundEnabled) 
				PokerLayout.soundPlayer.playSound(SoundManager.SOUND_DEAL);
		}
		
		// Doubling compounds across wins: a stake of 5 becomes 10, 20 and then 40 after three
		// straight wins. DealHandler leaves that stake riding instead of taking a new one, and a
		// zero stake stays zero.
		activity.controller.pendingWin *= 2;
		activity.betCounter.setValue(activity.controller.pendingWin);
		activity.handler.sendEmptyMessageDelayed(0, 500);
		
	}
}
