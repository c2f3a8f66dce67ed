/*
 * Handler that shows the game menu's popup on a message, first dropping any other queued what-0
 * messages so bunched posts yield a single popup call.
 */
package com.weltedor.casinogamepack4;

import android.os.Handler;
import android.os.Message;

public final class PopupDelayHandler extends Handler
{
    final GameMenuView2 owner;

    public PopupDelayHandler(GameMenuView2 gameMenu) {
        super();
    	owner = gameMenu;
    }

    @Override
    public final void handleMessage(Message msg) {
        removeMessages(0);
        owner.showPopup();
    }
}
