package com.weltedor.blackjackwd;

/**
 * The game thread. Until stopRequested is set it moves the flying cards and redraws the table
 * once every frameDelay milliseconds.
 */
final class GameLoopTask implements Runnable {
	final ZBlackjack activity;
	long lastFrameTime = 0;

	GameLoopTask(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (!activity.stopRequested) {
			long now = System.currentTimeMillis();
			if (now - lastFrameTime >= activity.frameDelay) {
				lastFrameTime = now;
				frame();
			} else {
				try {
					Thread.sleep(1);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * One frame: advance the card animations, whose arrivals move the game on, then draw.
	 */
	final void frame() {
		if (activity.table != null && activity.table.game != null) {
			activity.table.game.updateAnimations();
			activity.updateFrame();
		}
	}
}
