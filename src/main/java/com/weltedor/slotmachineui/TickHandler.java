/*
 * A Handler that, while running is true, posts itself a what-0 message every 1000 milliseconds,
 * with one tick pending at a time. It never uses the view it holds. The loop needs a first message
 * from outside, and clearing running ends it at the next tick.
 */
package com.weltedor.slotmachineui;

import android.os.Handler;
import android.os.Message;

public final class TickHandler extends Handler
{
    public boolean running = false;

    final NumberView view;

    // ------------------------------------------------------------------------------------------------------------------<
    /**
     * Constructor
     * 
     * @param numberView NumberView
     */
    public TickHandler(final NumberView numberView)
    {
        super();
        this.view = numberView;
    }

    // ------------------------------------------------------------------------------------------------------------------<
    /** {@inheritDoc} */
    @Override
    public void handleMessage(final Message msg)
    {
        // Removes the other pending ticks, so the one posted below is the only one queued.
        removeMessages(0);

        if (running)
        {
            running = true;
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000);
        }
    }
}
