/*
 * Runs a self-rescheduling timer: while both active and running are true, each message it handles
 * posts message 0 again after delayMillis. stop clears both flags and drops any pending tick.
 */
package com.weltedor.blackjackhd;

import android.os.Handler;
import android.os.Message;

// Handler used to control the speed of the timer
public final class TickHandler extends Handler {
	
	private GameView owner;
	private int ticks = 0;
	private boolean active;
	private boolean running = true;
	
	//------------------------------------------------------
	
	public long delayMillis;
	
	//------------------------------------------------------
	
	public TickHandler(GameView ctx) {
		
		owner = ctx;
		active = true;
		ticks = 1;
	}
	
	//------------------------------------------------------
	
	public final void stop() {
		active = false;
		running = false;
		removeMessages(0);
	}
	
	//------------------------------------------------------


	@Override
	public final void handleMessage(Message msg) {
		if (active && running) {
			//reset timer for next tick
			removeMessages(0);
			sendMessageDelayed(obtainMessage(0), delayMillis);
		}
	}

}
