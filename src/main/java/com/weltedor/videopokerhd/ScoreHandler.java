/*
 * Batches score refreshes: scheduleUpdate posts a message 1 ms ahead, and handling it drops any
 * others still queued before copying pendingWinnings to counterBank, credits to counterWin and bet
 * to counterBet.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class ScoreHandler extends Handler{
	final PokerGameView view;
public boolean pending = false;
	public ScoreHandler(PokerGameView view){
		this.view = view;
	}
	public final void scheduleUpdate(){
		pending = true;
		sendEmptyMessageDelayed(0,1);
	}
	@Override
	public final void handleMessage(Message m){
		removeMessages(0);
		view.activity.counterBank.setValue(view.pendingWinnings);
		view.activity.counterWin.setValue(view.credits);
		view.activity.counterBet.setValue(view.bet);	
	}

}
