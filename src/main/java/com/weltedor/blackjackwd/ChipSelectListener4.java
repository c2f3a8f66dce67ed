/*
 * Click handler for the fourth of four tile choices. The other three listeners differ only in the
 * mode number they pass.
 */
package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Closes the rules popup, clears optionsOpen, then applies tile mode 4.
 */
final class ChipSelectListener4 implements View.OnClickListener {final GameOverlayView gameView;
	ChipSelectListener4(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SELECT);
		}
		gameView.rulesPopup.dismiss();
		gameView.optionsOpen = false;
		// This runs after optionsOpen is cleared, so MenuOpenListener accepts the next click that
		// opens the options popup.
		gameView.setTileMode(4);
	}}
