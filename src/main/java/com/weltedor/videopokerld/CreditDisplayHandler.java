/*
 * Copies the engine's pending win, credits and bet into the game's three counters. Updates go
 * through a message, so a burst of refresh calls yields one update.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

public final class CreditDisplayHandler extends Handler
{
	final VideoPokerView2 view;
	public boolean dirty;

	public CreditDisplayHandler(VideoPokerView2 v)
	{
		view = v;
		this.dirty = false;
	}

	public final void refresh()
	{
		this.dirty = true;
		sendEmptyMessageDelayed(0, 1);
	}

	@Override
	public final void handleMessage(Message msg)
	{
		// Drops any duplicate queued refreshes, since this pass already reads the latest values.
		this.removeMessages(0);
		view.game.winCounter.setValue(view.pendingWin);
		view.game.bankCounter.setValue(view.credits);
		view.game.betCounter.setValue(view.bet);
	}
}
