/*
 * Click handler that plays the toggle sound if enabled, closes the menu popup, clears the menu
 * flag and opens the options popup.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class ConfirmBetListener implements View.OnClickListener {
	final GameView2 gameView;

	ConfirmBetListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_TOGGLE);

		gameView.menuPopup.dismiss();
		gameView.menuShowing = false;
		gameView.showOptions();
	}

}
