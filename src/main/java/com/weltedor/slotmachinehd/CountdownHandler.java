package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class to give the player time to think about her next move.
 */
public final class CountdownHandler extends Handler {

    /** Instance of the SlotMachineView. */
    final SlotMachineView host;

    /** The constructor. */
    public CountdownHandler(SlotMachineView slotMachineViewInstance) {
        host = slotMachineViewInstance;
    }

    /** The starting point. */
    public final void startCountdown() {
    	removeMessages(0);

	    if (host.isSpinning) {
	    	host.layoutMode = 2;
			sendEmptyMessageDelayed(0, 1000);
	   	}
    }

    /** Give the player 2 seconds to think. */
    @Override
    public final void handleMessage(Message m) {
    	removeMessages(0);
    	if (host.gameView.bonusActive) return;
    	host.layoutMode--;

    	if (host.layoutMode <= 0) {
	    	host.layoutMode = 2;
	    	host.gameView.spin();
    	} else {
	   		sendEmptyMessageDelayed(0, 1000);
    	}
    }
}
