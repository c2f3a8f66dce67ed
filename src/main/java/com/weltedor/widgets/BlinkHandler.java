/*
 * Handler tied to a digit view. Each handled message first clears any queued message 0, so at most
 * one tick stays pending, and a false blinking flag ends the cycle.
 */
package com.weltedor.widgets;

import android.os.Handler;
import android.os.Message;

public final class BlinkHandler extends Handler {

	final DigitView owner;

	/*
	 * Constructor.
	 */
	public BlinkHandler(DigitView view) {
		super();
		owner = view;
	}

	public boolean blinking = false;
	
	/*
	 * Re-posts itself every second while blinking.
	 */
	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		if(blinking) {
			blinking = true;
			removeMessages(0);
			sendEmptyMessageDelayed(0, 1000);
		}
	}
	
}
