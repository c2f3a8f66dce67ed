/*
 * Decides a round by comparing the drawn symbol index in counterY with the mode the player picked
 * in counterX. One second later it sends the result to WinHandler or LoseHandler, playing the
 * matching sound.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

public final class RoundCheckHandler extends Handler {

	final PokerLayout activity;
	
	public RoundCheckHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		// tileModeOne wins on symbols 0 to 2 and tileModeTwo wins on 3 to 5. For example, a
		// counterY of 4 wins only with tileModeTwo; with tileModeOne it falls through to
		// LoseHandler.
		if (activity.counterY < 3 && activity.counterX == PokerLayout.tileModeOne) {
			if (activity.soundEnabled) 
				PokerLayout.soundPlayer.playSound(SoundManager.SOUND_LOSE);
			activity.winHandler.sendEmptyMessageDelayed(0, 1000);
		} else {
			if (activity.counterY >= 3 && activity.counterX == PokerLayout.tileModeTwo) {
				if (activity.soundEnabled) 
					PokerLayout.soundPlayer.playSound(SoundManager.SOUND_LOSE);
				activity.winHandler.sendEmptyMessageDelayed(0, 1000);
			} else {
				if (activity.soundEnabled) 
					PokerLayout.soundPlayer.playSound(SoundManager.SOUND_ALERT);
				activity.loseHandler.sendEmptyMessageDelayed(0, 1000);
			}
		}
	}
}
