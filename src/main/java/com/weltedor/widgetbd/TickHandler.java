/*
 * Re-posts a what-0 message to itself every 1000 ms while running is true; clearing running ends
 * the loop at the next delivery.
 */
package com.weltedor.widgetbd;

import android.os.Handler;
import android.os.Message;

public final class TickHandler extends Handler {

	final DigitView view;

	public TickHandler(DigitView view) {
		this.view = view;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);

		if(running) {			
			running = true;
			removeMessages(0);
			Message message = obtainMessage(0);
			sendMessageDelayed(message, 1000);
		}
	}
	
	public boolean running = false;
}
