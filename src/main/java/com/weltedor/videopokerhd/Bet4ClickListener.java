/*
 * Click handler that toggles the hold on card index 4 through the renderer, but only while canHold
 * is set, and plays no sound.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class Bet4ClickListener implements View.OnClickListener {

	final HomeView game;

	Bet4ClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.renderer.canHold) {
			if (game.vibrationOn) {
				HomeView.vibrator.vibrate(50);
			}
			game.renderer.toggleHold(4);
		}
	}
}
