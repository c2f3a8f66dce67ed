package com.weltedor.blackjackld;

/**
 * Runs on the game thread until activity.stopping is set. Once every frameDelay ms it moves the
 * cards one step and draws the table.
 */
final class GameLoop2 implements Runnable {

	final ZBlackjack activity;

	GameLoop2(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (!activity.stopping) {
			long now = System.currentTimeMillis();
			if (now - activity.lastTickTime >= activity.frameDelay) {
				activity.lastTickTime = now;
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
		GameView table = activity.gameState;
		if (table == null || table.game == null) return;
		table.game.updateAnimations();
		table.draw();
	}
}
