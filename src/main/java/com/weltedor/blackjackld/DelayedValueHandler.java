/*
 * Runs one delayed game action: postValue stores the action and replaces any pending message with
 * a new one, so only the most recently posted action reaches onAction, after its own delay.
 */
package com.weltedor.blackjackld;

import android.os.Handler;
import android.os.Message;

public final class DelayedValueHandler extends Handler{

    public int value;

    public GameView state;

    public DelayedValueHandler (GameView s) {

        this.state = s;

    }

    public final void cancelPending() {
        this.removeMessages(0);
    }

    public final void postValue(int action, long delay) {
        this.value = action;
        this.removeMessages(0);
        this.sendMessageDelayed(this.obtainMessage(0), delay);
    }

    @Override
    public final void handleMessage(Message msg) {
        this.removeMessages(0);
        this.state.game.onAction(this.value);
    }
}
