/*
 * Ends automatic play on a SlotMachineView2's activity by clearing soundPlaying and cancelling its
 * queued spin message, then shows the bonus popup.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

final class GameStopHandler extends Handler {
	
	final SlotMachineView2 owner;
	
	GameStopHandler( final SlotMachineView2 o ) {
		
		owner = o;
	}
	
	public final void handleMessage( final Message m ) {
		
		this.removeMessages( 0 );			
		
		owner.activity.soundPlaying = false;
		// Removes any spin message already waiting, so no further spin fires after the stop.
		owner.activity.spinHandler.removeMessages( 0 );
		
		owner.activity.showBonusPopup();		
	}		
}
