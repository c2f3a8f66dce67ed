package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Closes the rules popup, clears popupOpen, then applies tile mode 4.
 */
final class ChipSelectListener4 implements View.OnClickListener {final GameView gameView;
	ChipSelectListener4(final GameView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SELECT);
		}
		gameView.rulesPopup.dismiss();
		gameView.popupOpen = false;
		gameView.setTileMode(4);
	}}
