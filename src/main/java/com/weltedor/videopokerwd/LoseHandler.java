/*
 * Ends a lost round. It shows a loss or big-win picture, resets the win streak and its label, and
 * hides the symbol. It then clears the stake and, 700 ms later, hands off to the activity's
 * handler.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class LoseHandler extends Handler {

	final PokerLayout activity;
	
	public LoseHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		// The streak is read before it is reset: a loss after 4 or more straight wins shows
		// BG_BIG_WIN, while fewer wins show BG_LOSE.
		if (activity.winCount < 4) {
			activity.payImage.setBackgroundResource(DrawableRes.BG_LOSE);
		} else {
			activity.payImage.setBackgroundResource(DrawableRes.BG_BIG_WIN);
		}
		
		activity.winCount = 0;
		activity.messageText.setText("WIN = 0");
		
		activity.symbolImage.setVisibility(View.INVISIBLE);
		
		activity.payImage.setVisibility(View.VISIBLE);
		
		// Play loss sound
		if (activity.controller.pendingWin > 0) {
			// The sound plays only when a stake was riding.
			if (activity.soundEnabled) 
				PokerLayout.soundPlayer.playSound(SoundManager.SOUND_DRAW);
		}
		
		// Zeroing the stake makes the next DealHandler run take a fresh stake of 5.
		activity.controller.pendingWin = 0;
		activity.betCounter.setValue(activity.controller.pendingWin);
		activity.handler.sendEmptyMessageDelayed(0, 700);
	}
}
