/*
 * Handler that redraws its NumberDisplayView on a message, first clearing other queued what-0
 * messages so several posts collapse into one invalidate.
 */
package com.weltedor.uikit;

import android.os.Handler;
import android.os.Message;

public final class RedrawHandler extends Handler
{
    final NumberDisplayView owner;
    public boolean visible;

    public RedrawHandler(NumberDisplayView paramComboDisplayView) {
    	super();
    	visible = false;
    	owner = paramComboDisplayView;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
		removeMessages(0);
		owner.invalidate();
	}
}
