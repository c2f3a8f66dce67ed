package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Closes the rules popup with a select sound and clears optionsOpen.
 */
final class DismissDialogWListener implements View.OnClickListener {final GameOverlayView gameView;
	DismissDialogWListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SELECT);
		}
		gameView.rulesPopup.dismiss();
		gameView.optionsOpen = false;
	}}
