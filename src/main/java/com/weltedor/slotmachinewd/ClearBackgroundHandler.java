/*
 * Clears the notice banner's background when the delayed message fires.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

final class ClearBackgroundHandler extends Handler {

	final SlotMachineView game;

	ClearBackgroundHandler(final SlotMachineView game) {

		this.game = game;
	}

	@Override
	public final void handleMessage(final Message message) { 			
		
		this.removeMessages( 0 );
		
		// Resource id 0 removes the background drawable rather than loading one.
		game.noticeBanner.setBackgroundResource( 0 );
	}
}
