package com.weltedor.blackjackbd;

/**
 * The game thread: runs until activity.stopRequested is set, and every frameDelayMs moves the card
 * sprites and redraws the table.
 */
final class GameLoop implements Runnable {

	final ZBlackjack activity;

	GameLoop(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (!activity.stopRequested) {
			activity.startTime = System.currentTimeMillis();
			long elapsed = activity.startTime - activity.resumeTime;
			if (elapsed >= activity.frameDelayMs) {
				activity.resumeTime = activity.startTime;
				GameView table = activity.game;
				if (table != null && table.game != null) {
					table.game.updateAnimations();
					table.drawFrame();
				}
			} else {
				try {
					Thread.sleep((long) activity.frameDelayMs - elapsed);
				} catch (InterruptedException e) { }
			}
		}
	}
}
