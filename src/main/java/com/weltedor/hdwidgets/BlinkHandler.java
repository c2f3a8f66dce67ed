package com.weltedor.hdwidgets;

import android.os.Handler;
import android.os.Message;

/**
 * Repeats message 0 every 1000 ms while running is true. Clearing running ends the loop at the
 * next message.
 */
public final class BlinkHandler extends Handler 
{
	final CounterView owner;
	public boolean running;
	
	public BlinkHandler(CounterView owner)
	{
		super();
		this.running = false;
		this.owner = owner;
	}
	
	@Override
    public final void handleMessage(Message message)
	{
		// first of all remove old message
		removeMessages(0);
		if(this.running==true)
        {
			this.running = true;
			// first of all remove old message
			removeMessages(0);
			// send next message after 1000 millis
			sendEmptyMessageDelayed(0, (long)1000);
        }
    }
}
