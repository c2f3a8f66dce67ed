/*
 * Background thread body that runs frames until activity.finished becomes true. While
 * gameState.needsRedraw is set it only sleeps in 100 ms steps. Otherwise, once more than
 * frameInterval ms have passed and the surface is ready, it advances every scrolling card during a
 * deal and then redraws. Between frames it spins on Thread.yield().
 */
package com.weltedor.videopokerad;

final class GameLoop implements Runnable {
    final ZVideoPoker activity;
    
    GameLoop(ZVideoPoker activity) {
    	this.activity = activity;
    }
    
    @Override
    public final void run() {
    	while(!activity.finished) {
			if(activity.gameState.needsRedraw) {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {} continue;
			}

			// lastFrameTime is updated only when a frame is actually drawn. If the surface is not
			// ready, the check passes again on the next loop without waiting.
			activity.currentTime = System.currentTimeMillis();
			if(activity.currentTime - activity.lastFrameTime >
				activity.frameInterval) {
				if(activity.gameState.surfaceState == VideoPokerView.STATE_READY) {
					activity.lastFrameTime = activity.currentTime;

					if (activity.gameState.isDealing) {
						int i = 0;
						for (; i < 5; i++) {
							if (activity.gameState.cards[i].scrolling) {
								activity.gameState.cards[i].advanceScroll();
							}
						}
					}

					activity.gameState.drawCards();
				}
				else {
					Thread.yield();
				}
			}
			else {
				Thread.yield();
			}
		}
	}
}
