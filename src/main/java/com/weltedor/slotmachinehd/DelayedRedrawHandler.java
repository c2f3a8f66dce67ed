/*
 * Defers a call to machine.continueGame by 10 ms, running it on this handler's thread.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

public final class DelayedRedrawHandler extends Handler {
    final ZSlotMachine machine;
    public boolean pending = false;

    public DelayedRedrawHandler(ZSlotMachine machine) {
        this.machine = machine;
    }

    public final void scheduleUpdate() {
        pending = true;
        this.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public final void handleMessage(final Message message) {
        // Removing the other queued messages first means several scheduleUpdate calls in a row
        // lead to a single continueGame call.
        removeMessages(0);
        machine.continueGame();
    }
}
