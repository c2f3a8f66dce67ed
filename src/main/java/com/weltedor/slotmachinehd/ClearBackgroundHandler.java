package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class to empty screen backgrounds.
 */
final class ClearBackgroundHandler extends Handler {

	/** Instance of the SlotMachineView. */
	final SlotMachineView host;

	/** The constructor. */
	ClearBackgroundHandler(SlotMachineView slotMachineViewInstance) {
		host = slotMachineViewInstance;
	}

	/** Handle the background clear action. */
	@Override
	public final void handleMessage(Message m) {
        removeMessages(0);
        host.krBannerImage.setBackgroundResource(0);
    }
}
