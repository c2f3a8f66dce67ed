/*
 * Handler that, on any message, drops queued what-0 messages and reports the table's pendingSlot
 * as finished through onCardAnimated.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

/**
 * Reports the pending card slot as finished animating.
 */
public final class TimeoutHandler extends Handler {

    final PokerView table;

    public TimeoutHandler(PokerView game) {
        super();
        this.table = game;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Clearing the queued what-0 messages first makes several pending timeouts produce a
        // single report.
        this.removeMessages(0);
        table.onCardAnimated(table.pendingSlot);

    }
}
