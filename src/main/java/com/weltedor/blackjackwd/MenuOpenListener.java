package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Ignored while a popup is open, so popups never stack. The banner is hidden before options show.
 */
final class MenuOpenListener implements View.OnClickListener {final GameView gameView;
	MenuOpenListener(final GameView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.popupOpen == false) {
			if (gameView.soundEnabled == true) {
				SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
			}
			gameView.hideBanner();
			gameView.showOptionsPopup();
		}
	}}
