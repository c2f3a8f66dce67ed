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
		this.removeMessages(0);
		this.slotMachine.host.helpButton.setVisibility(View.INVISIBLE);
		this.slotMachine.host.infoButton.setVisibility(View.INVISIBLE);
		this.slotMachine.host.shopButton.setVisibility(View.INVISIBLE);
		this.slotMachine.host.rankButton.setVisibility(View.INVISIBLE);
		this.slotMachine.host.betButton.setVisibility(View.INVISIBLE);
		this.slotMachine.host.menuButton.setVisibility(View.INVISIBLE);
	}
}
