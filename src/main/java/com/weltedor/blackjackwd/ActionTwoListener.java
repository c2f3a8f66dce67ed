package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Gives a 50 ms buzz when vibration is on, then calls hit.
 */
final class ActionTwoListener implements View.OnClickListener {final GameOverlayView gameView;
	ActionTwoListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(View v) {
		if (gameView.vibrationEnabled == true) {
			GameOverlayView.vibrator.vibrate(50);
		}
		gameView.table.game.hit();
	}}
