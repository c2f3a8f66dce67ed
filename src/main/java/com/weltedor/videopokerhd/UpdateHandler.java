/*
 * Refreshes the five pay buttons on the UI thread: schedule marks pending and posts message 0
 * after 1 ms, and handling it drops queued duplicates, then sets each button's active state to the
 * engine's canHold.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class UpdateHandler extends Handler
{
	final PokerGameView engine;
	
	public boolean pending = false;

	public UpdateHandler(PokerGameView game)
	{
		engine = game;
	}
	
	public final void schedule()
	{
		pending = true;
		sendEmptyMessageDelayed(0, 1);
		return;
	}
	
	public final void handleMessage (Message msg)
	{
		removeMessages(0);
		
		engine.activity.payButton1.setActive(engine.canHold);
		engine.activity.payButton2.setActive(engine.canHold);
		engine.activity.payButton3.setActive(engine.canHold);
		engine.activity.payButton4.setActive(engine.canHold);
		engine.activity.payButton5.setActive(engine.canHold);
		
		return;
	}
}
