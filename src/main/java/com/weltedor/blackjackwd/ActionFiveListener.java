/*
 * Click handler that buzzes for 50 ms when the view's vibration flag is on, then has the table's
 * game double down.
 */
package com.weltedor.blackjackwd;

import android.view.View;

final class ActionFiveListener implements View.OnClickListener {final GameOverlayView gameView;
	ActionFiveListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(View v) {
		if (gameView.vibrationEnabled == true) {
			GameOverlayView.vibrator.vibrate(50);
		}
		gameView.table.game.doubleDown();
	}}
