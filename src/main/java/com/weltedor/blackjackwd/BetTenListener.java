/*
 * Selects the 10 chip: it plays the select sound if sound is on, clears the other four chips'
 * animations, animates this chip and sets the game's bet to 10.
 */
package com.weltedor.blackjackwd;

import android.view.View;

final class BetTenListener implements View.OnClickListener {final GameOverlayView gameView;
	BetTenListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SELECT);
		}	
		gameView.chip1Button.setAnimation(null);
		gameView.chip5Button.setAnimation(null);
		gameView.chip50Button.setAnimation(null);
		gameView.chip100Button.setAnimation(null);
		gameView.chip10Button.startAnimation(gameView.chipAnimation);
		gameView.table.game.betAmount = 10;
		// saveBetMoney reads betAmount back from the game, so this call must come after the
		// assignment above.
		gameView.activity.saveBetMoney();
	}}
