package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler class to hide the bottom buttons and panels.
 */
public final class HideViewsHandler extends Handler {

	/** Instance of the GameLoopTask. */
	final GameLoopTask owner;

	/** The constructor. */
	public HideViewsHandler(GameLoopTask gameLoopTaskInstance) {
        owner = gameLoopTaskInstance;
    }

	/** Hide the views. */
    @Override
    public final void handleMessage(Message m) {
        removeMessages(0);
		owner.game.bottomButtonLeft.setVisibility(View.INVISIBLE);
		owner.game.bottomButtonMiddle.setVisibility(View.INVISIBLE);
		owner.game.bottomButtonRight.setVisibility(View.INVISIBLE);
		owner.game.panelOne.setVisibility(View.INVISIBLE);
		owner.game.panelTwo.setVisibility(View.INVISIBLE);
		owner.game.panelThree.setVisibility(View.INVISIBLE);
    }
}
