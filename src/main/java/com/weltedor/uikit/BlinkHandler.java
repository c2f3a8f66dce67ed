/*
 * Handler that, while blinking is true, clears pending what-0 messages and reposts one 1000 ms
 * later, repeating once per second. Once blinking is false, the next message ends the cycle
 * without reposting.
 */
package com.weltedor.uikit;

import android.os.Handler;
import android.os.Message;

public final class BlinkHandler extends Handler
{
    final NumberDisplayView owner;
    public boolean blinking;

    public BlinkHandler(NumberDisplayView paramNumberDisplayView) {
    	super();
		blinking = false;
		owner = paramNumberDisplayView;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
		removeMessages(0);
		if (blinking) {
			blinking = true;
			removeMessages(0);
			sendEmptyMessageDelayed(0, 1000L);
		}
    }
}
