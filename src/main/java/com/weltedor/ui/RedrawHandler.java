package com.weltedor.ui;

import android.os.Handler;
import android.os.Message;

// redraws the counter view when a message arrives
public final class RedrawHandler extends Handler {
	
	// instance fields
	final DigitCounterView view;
	public boolean running = false;
	
	// constructor
	public RedrawHandler(DigitCounterView view) {
		this.view = view;
	} // constructor closure
	
	// callback methods
	
	@Override
	public final void handleMessage(Message message) {
		// Drops queued duplicates, so several posts collapse into a single invalidate, which
		// schedules onDraw.
		removeMessages(0);
		view.invalidate();
	} // handleMessage method closure

} // RedrawHandler class closure
