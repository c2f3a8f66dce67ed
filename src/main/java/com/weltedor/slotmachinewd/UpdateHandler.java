/*
 * Hides the SlotMachineView's bonus popup when the message arrives, after dropping other queued
 * what-0 messages.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

public final class UpdateHandler extends Handler {

	final SlotMachineView game;

	public UpdateHandler( final SlotMachineView game ) {
		
		this.game = game;
	}

	@Override
	public final void handleMessage( final Message message ) { 				
					
		this.removeMessages( 0 );
		
		game.hideBonusPopup();
	}
}
