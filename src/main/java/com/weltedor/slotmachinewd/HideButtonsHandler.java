/*
 * When its message arrives, hides the three bet buttons and the three reel panels of the
 * SlotMachineView2's activity.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

public final class HideButtonsHandler extends Handler {

	final SlotMachineView2 owner;

	public HideButtonsHandler( final SlotMachineView2 o ) {
	
		owner = o;
	}
	
	@Override
	public final void handleMessage( final Message message ) { 			
		
		this.removeMessages( 0 );
		
		// 4 is View.INVISIBLE, so these views keep their layout space instead of collapsing as
		// GONE would.
		owner.activity.bet1Button.setVisibility( 4 );
		owner.activity.bet2Button.setVisibility( 4 );
		owner.activity.bet3Button.setVisibility( 4 );
		owner.activity.reelOnePanel.setVisibility( 4 );
		owner.activity.reelTwoPanel.setVisibility( 4 );
		owner.activity.reelThreePanel.setVisibility( 4 );
	}
}
