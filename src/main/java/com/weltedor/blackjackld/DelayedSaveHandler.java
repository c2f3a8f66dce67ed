/*
 * Hides the game view's banner whenever a message arrives, first dropping any other queued what-0
 * messages so that a burst of them hides it once.
 */
package com.weltedor.blackjackld;

import android.os.Handler;
import android.os.Message;

public final class DelayedSaveHandler extends Handler{

    final GameView2 game;

    public DelayedSaveHandler(GameView2 g) {
        this.game = g;
    }

    @Override
    public final void handleMessage(Message msg) {
        removeMessages(0);
        this.game.hideBanner();
    }
}
