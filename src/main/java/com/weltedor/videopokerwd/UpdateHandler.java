/*
 * Handler that copies three of PokerView's values into the attached layout's counters.
 * requestUpdate posts a message with a 1 ms delay, and handleMessage clears any other queued ones,
 * so several close requests refresh the counters once.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

/**
 * Simple auto timer for asynchronously updating text areas.
 */
public final class UpdateHandler extends Handler {

    final PokerView table;
    public boolean pending = false;

    public UpdateHandler(PokerView game) {
        super();
        this.table = game;
    }

    public final void requestUpdate() {
        this.pending = true;
        // The Handler is built with no Looper argument, so it is tied to the thread that created
        // it, and the update runs there.
        this.sendEmptyMessageDelayed(0, 1);
    }

    @Override
    public final void handleMessage(Message msg) {
        this.removeMessages(0);
        // betCounter receives pendingWin, winCounter receives credits and bankCounter receives
        // bet; game must already be attached, or this dereference fails.
        table.game.betCounter.setValue(table.pendingWin);
        table.game.winCounter.setValue(table.credits);
        table.game.bankCounter.setValue(table.bet);
    }
}
