/*
 * Reposts a delayed message to itself each time one arrives, forming a repeating tick until stop
 * is called.
 */
package com.weltedor.blackjackad;

import android.os.Handler;
import android.os.Message;

public final class FrameTicker extends Handler 
{
	private int count = 0;
	private boolean active;
	private BlackjackView view;
	private boolean looping = true;
	
	/**
	 * Delay between ticks; it is 0 unless set, so the loop then reposts with no delay.
	 */
	public long delayMillis;
	
	public FrameTicker(BlackjackView gameView)
	{
		view = gameView;
		active = true;
		count = 1;
	}
	
	/**
	 * Clearing both flags and removing any queued message ends the loop even if a tick is already
	 * pending.
	 */
	public final void stop()
	{
		active = false;
		looping = false;
		this.removeMessages(0);
	}	
	
	@Override
	public final void handleMessage(Message msg) 
	{
		if(active && looping)
		{
			// Any queued tick is removed before a new one is posted, so at most one tick stays
			// queued.
			this.removeMessages(0);
			this.sendMessageDelayed(this.obtainMessage(0), this.delayMillis);
		}
	}
}
