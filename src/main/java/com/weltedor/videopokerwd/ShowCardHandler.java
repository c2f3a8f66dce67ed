/*
 * Reveals the drawn symbol, with a shuffle sound if sound is enabled. 100 ms later it triggers
 * RoundCheckHandler, which compares the symbol with the chosen mode. It is queued by
 * SetModeAListener and SetModeBListener.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ShowCardHandler extends Handler {

	final PokerLayout activity;
	
	public ShowCardHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		if (activity.soundEnabled) 
			PokerLayout.soundPlayer.playSound(SoundManager.SOUND_SHUFFLE);
		activity.symbolImage.setVisibility(View.VISIBLE);
		activity.roundCheckHandler.sendEmptyMessageDelayed(0, 100);
	}
}
