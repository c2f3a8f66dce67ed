package com.weltedor.ui;

import android.os.Handler;
import android.os.Message;

// reschedules itself every second while running
public final class TickHandler extends Handler {
	
	// instance fields
	final DigitCounterView view;
	/**
	 * Clearing this ends the loop at the next tick.
	 */
	public boolean running = false;
	
	// constructor
	public TickHandler(DigitCounterView view) {
		this.view = view;
	} // constructor closure
	
	// callback methods
	
	@Override
	public final void handleMessage(Message message) {
		// Removing first means at most one tick is ever pending. While running, each message posts
		// the next one 1000 ms later.
		removeMessages(0);
		if (running) {
			running = true;
			removeMessages(0);
			sendEmptyMessageDelayed(0, 1000);
		}
	} // handleMessage method closure

} // TickHandler class closure
