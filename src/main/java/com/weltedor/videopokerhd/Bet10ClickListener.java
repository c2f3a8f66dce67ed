/*
 * Click handler that sets the bet to 10 between rounds, calls onDeal, and leaves the ten button as
 * the only active bet button.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class Bet10ClickListener implements View.OnClickListener {

	final HomeView game;

	Bet10ClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		// Clicks during an active round do nothing, so the bet stays fixed while cards are in
		// play.
		if (!game.renderer.roundActive) {
			if (game.soundOn) {
				SoundManager.play(SoundManager.SOUND_8);
			}
			if (game.vibrationOn) {
				HomeView.vibrator.vibrate(50);
			}
			game.renderer.setBet(10);
			game.onDeal();
			game.betOneButton.setActive(false);
			game.betFiveButton.setActive(false);
			game.betTenButton.setActive(true);
			game.betTwentyFiveButton.setActive(false);
		}
	}
}
