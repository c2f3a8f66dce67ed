/*
 * Ticks once a second on message code 0, reposting itself only while the public running flag stays
 * true; posting a code-0 message starts the loop.
 */
package com.weltedor.slots2;

import android.os.Handler;
import android.os.Message;

public final class BlinkHandler extends Handler {
	
	//--------------------------------------------------------------------------------
	// Properties
    //--------------------------------------------------------------------------------
	
	public boolean running = false;
	final DigitView owner;
	
	//--------------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------------
	
	public BlinkHandler(DigitView owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
			
			// Dropping any queued code-0 messages first leaves a single pending tick, so extra
			// posts do not speed the loop up.
			this.removeMessages(0);
			
			if (running) { // reschedule itself every second while running
				this.running = true;
				this.removeMessages(0);
				this.sendEmptyMessageDelayed(0, 1000);
			}
		
	}
	
}
