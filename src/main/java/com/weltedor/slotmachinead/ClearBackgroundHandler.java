/*
 * When its message arrives, it cancels any other pending message and removes the banner's
 * background drawable, because resource id 0 means no background.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

final class ClearBackgroundHandler extends Handler {

	final SlotMenuLayout slotMachine;
	
	ClearBackgroundHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		this.removeMessages(0);
		this.slotMachine.krBanner.setBackgroundResource(0);
	}
}
