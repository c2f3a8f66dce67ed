/*
 * Counts down two one-second ticks and then calls reelView.spin(); start() arms it, and each
 * message lowers spinSpeed by one.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

public final class CountdownHandler extends Handler {

	final SlotMachineView game;

	public CountdownHandler(final SlotMachineView game) {

		this.game = game;
	}

	public final void start() {
		
		this.removeMessages( 0 );
		
		// Nothing is posted unless soundPlaying is set, so the countdown never starts otherwise.
		if (game.soundPlaying) {
			game.spinSpeed = 2;
			this.sendEmptyMessageDelayed(0, 1000);
		}
	}
	
	@Override
	public final void handleMessage(final Message message) { 			
		
		this.removeMessages( 0 );
		
		// While a reel effect plays, the tick returns without reposting, so start() must be called
		// again to resume.
		if (!game.reelView.effectPlaying) {
			
			game.spinSpeed--;
	
			// Starting from 2, the first tick gives 1 and reposts, and the second gives 0, then
			// spins and resets to 2.
			if (game.spinSpeed <= 0) {
				
				game.spinSpeed = 2;
				game.reelView.spin();
			} 			
			else {
			
				this.sendEmptyMessageDelayed(0, 1000);
			}	
		}
	}
}
