package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Swaps the options popup for the info popup and clears optionsOpen in between.
 */
final class ContinueTableListener implements View.OnClickListener {final GameOverlayView gameView;
	ContinueTableListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
		}
		gameView.optionsPopup.dismiss();
		gameView.optionsOpen = false;
		gameView.showInfoPopup();
	}}
