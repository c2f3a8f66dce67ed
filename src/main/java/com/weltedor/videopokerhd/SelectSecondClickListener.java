/*
 * Click handler for the second choice: it disables all three result buttons so only one pick
 * counts, records stateHold in pendingCount, and posts to touchHandler 10 ms later.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class SelectSecondClickListener implements View.OnClickListener {

	final HomeView game;

	SelectSecondClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.vibrationOn) {
			HomeView.vibrator.vibrate(100);
		}
		game.resultActionButton.setActive(false);
		game.resultFirstButton.setActive(false);
		game.resultSecondButton.setActive(false);
		game.pendingCount = HomeView.stateHold;
		game.touchHandler.sendEmptyMessageDelayed(0, 10);
	}
}
