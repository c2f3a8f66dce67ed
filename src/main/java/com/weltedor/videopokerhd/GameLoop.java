/*
 * Runs on the game thread and keeps drawing until the activity's volatile stopping flag becomes
 * true. A frame is drawn only when more than frameIntervalMs has passed since lastFrameTime and
 * the surface is ready; during a deal, each spinning reel is advanced first.
 */
package com.weltedor.videopokerhd;

final class GameLoop implements Runnable {
	
	final ZVideoPoker activity;
	
	GameLoop(ZVideoPoker activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		
		while (!activity.stopping) { 

			// While a redraw is flagged the loop sleeps 100 ms and checks again instead of
			// drawing; an interrupt only ends the sleep early.
			if (activity.gameState.redrawNeeded) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {  }
				continue;
			}
			
			activity.currentTime = System.currentTimeMillis();

			// With the 25 ms interval the gap must be at least 26 ms, so at most about 38 frames
			// are drawn per second.
			if ((activity.currentTime - activity.lastFrameTime) > activity.frameIntervalMs) {
			
				if (activity.gameState.surfaceState == activity.gameState.STATE_READY) {
					// lastFrameTime moves only when a frame is drawn, so an unready surface leaves
					// the next check due at once.
					activity.lastFrameTime = activity.currentTime;
					
					if (activity.gameState.dealing) {
						for (int i = 0; i < 5; i++) {
							if  (activity.gameState.cards[i].spinning) {
								activity.gameState.cards[i].advanceSpin();
							}
						}
					}
					activity.gameState.drawFrame();
				} else {
					Thread.yield();
				}	
			} else {
				Thread.yield();
			}
			
		}
	}
}
