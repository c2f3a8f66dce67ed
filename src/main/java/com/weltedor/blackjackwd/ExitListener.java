package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Click handler that plays the click sound when sound is on, then asks the activity to show its
 * exit confirmation dialog.
 */
final class ExitListener implements View.OnClickListener {final GameOverlayView gameView;
	ExitListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
		}
		gameView.activity.showExitDialog();
	}}
