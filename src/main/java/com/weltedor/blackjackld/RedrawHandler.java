/*
 * Reapplies the table's buttons for its current stage 10 ms after scheduleRedraw, which also marks
 * a redraw as pending; a run removes other queued what-0 messages, so quick repeated calls may
 * update the buttons once.
 */
package com.weltedor.blackjackld;

import android.os.Handler;
import android.os.Message;

public final class RedrawHandler extends Handler {

    public boolean pending = false;

    final BlackjackTable table;

    public RedrawHandler(BlackjackTable table) {
        this.table = table;
    }

    public final void scheduleRedraw() {
        this.pending = true;
        this.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public final void handleMessage(Message msg) {
        removeMessages(0);

        this.table.setButtons(this.table.stage);

    }
}
