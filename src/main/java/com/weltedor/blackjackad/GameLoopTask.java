package com.weltedor.blackjackad;

/**
 * The game thread: runs until activity.stopping is set, and every frameDelay ms moves the card
 * sprites and redraws the table.
 */
final class GameLoopTask implements Runnable {

	final ZBlackjack activity;

	GameLoopTask(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (!activity.stopping) {
			activity.elapsedTime = System.currentTimeMillis() - activity.lastTickTime;
			if (activity.elapsedTime >= activity.frameDelay) {
				activity.lastTickTime = System.currentTimeMillis();
				BlackjackView table = activity.gameTable;
				if (table != null && table.game != null) {
					table.game.updateCards();
					table.drawTable();
				}
			} else {
				try {
					Thread.sleep((long) activity.frameDelay - activity.elapsedTime);
				} catch (InterruptedException e) { }
			}
		}
	}
}
