/*
 * Handler that, on any message, drops other queued message 0 entries and invalidates its digit
 * view, so a burst of requests leads to one redraw.
 */
package com.weltedor.widgets;

import android.os.Handler;
import android.os.Message;

public final class RedrawHandler extends Handler {

	final DigitView owner;

	/*
	 * Constructor.
	 */
	public RedrawHandler(DigitView view) {
		super();
		owner = view;
	}

	public boolean pending = false;
	
	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		owner.invalidate();
	}
	
}
