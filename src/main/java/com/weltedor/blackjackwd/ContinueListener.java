package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Swaps the options popup for the rules popup and clears popupOpen in between.
 */
final class ContinueListener implements View.OnClickListener {final GameView gameView;
	ContinueListener(final GameView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
		}
		gameView.optionsPopup.dismiss();
		gameView.popupOpen = false;
		gameView.showRulesPopup();
	}}
