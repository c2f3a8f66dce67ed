/*
 * A Handler that repaints a NumberView: each message it handles first drops the other pending
 * what-0 messages, then invalidates the view so that its onDraw runs again. It is bound to the
 * looper of the thread that constructs it.
 */
package com.weltedor.blackjackui;

import android.os.Handler;
import android.os.Message;

public final class RedrawHandler extends Handler
{
    public boolean running = false;
    final NumberView view;

    //----------------------------------------------------------------------------------------------
    /**
     * @param numberView the view to update
     */
    public RedrawHandler(final NumberView numberView)
    {
        super();
        this.view = numberView;
    }

    //----------------------------------------------------------------------------------------------
    /** {@inheritDoc} */
    @Override
    public void handleMessage(final Message msg)
    {
        // Clears the queued what-0 requests, so a burst of them results in a single invalidate.
        removeMessages(0);
        view.invalidate();
    }
}
