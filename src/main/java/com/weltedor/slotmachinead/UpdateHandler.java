/*
 * Closes the bet popup by calling hideBetPopup after dropping other queued messages.
 * MultiplierResetHandler posts to this handler 800 ms after a reset.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

public final class UpdateHandler extends Handler {
	
	final SlotMenuLayout slotMachine;
	
	public UpdateHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		this.removeMessages(0);
		this.slotMachine.hideBetPopup();
	}
}
