package com.weltedor.blackjackhd;

/**
 * Runs on the game thread until activity.stopRequested is set. Once every frameDelay ms it moves
 * the cards one step and draws the table.
 */
final class GameLoopTask implements Runnable {

	final ZBlackjack activity;

	GameLoopTask(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.startTime = System.currentTimeMillis();
		while (!activity.stopRequested) {
			long now = System.currentTimeMillis();
			if (now - activity.startTime >= activity.frameDelay) {
				activity.startTime = now;
				nextFrame();
			} else {
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
				}
			}
		}
	}

	/**
	 * One frame: advances the moving cards, then draws the table.
	 */
	final void nextFrame() {
		GameView table = activity.gameModel;
		if (table == null || table.table == null) return;
		table.table.processAnimations();
		table.renderFrame();
	}
}
