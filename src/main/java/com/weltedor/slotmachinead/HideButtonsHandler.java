/*
 * When its message arrives, hides the host's three reel buttons and its left, middle and right
 * panels. INVISIBLE is used rather than GONE, so the views keep their layout space and nothing
 * around them shifts.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideButtonsHandler extends Handler {
	
	final SlotMachineView slotMachine;
	
	public HideButtonsHandler(SlotMachineView slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		// Clears any other queued hide request first, so the views are hidden only once for each
		// burst of messages.
		this.removeMessages(0);
		this.slotMachine.host.reelButton1.setVisibility(View.INVISIBLE);
		this.slotMachine.host.reelButton2.setVisibility(View.INVISIBLE);
		this.slotMachine.host.reelButton3.setVisibility(View.INVISIBLE);
		this.slotMachine.host.leftPanel.setVisibility(View.INVISIBLE);
		this.slotMachine.host.middlePanel.setVisibility(View.INVISIBLE);
		this.slotMachine.host.rightPanel.setVisibility(View.INVISIBLE);
	}
}
