package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Click handler that plays the click sound, hides the banner and shows the options popup, but only
 * while optionsOpen is false. Clicks made while it is true are ignored.
 */
final class MenuOpenListener implements View.OnClickListener {final GameOverlayView gameView;
	MenuOpenListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.optionsOpen == false) {
			if (gameView.soundEnabled == true) {
				SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
			}
			gameView.hideBanner();
			gameView.showOptionsPopup();
		}
	}}
