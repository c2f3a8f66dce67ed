package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Plays a sound, closes the options popup, clears optionsOpen and shows the banner again.
 */
final class ReturnToGameListener implements View.OnClickListener {final GameOverlayView gameView;
	ReturnToGameListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SELECT);
		}						
		gameView.optionsPopup.dismiss();
		gameView.optionsOpen = false;
		gameView.showBanner();
	}}
