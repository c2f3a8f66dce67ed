/*
 * Message handler that drops any further queued messages with code 0 and hides the ad banner.
 */
package com.weltedor.blackjackhd;

import android.os.Handler;
import android.os.Message;

public final class RedrawHandler extends Handler {
	final GameView2 gameView;
	
	public RedrawHandler(GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		
		gameView.hideAd();
	}
}
