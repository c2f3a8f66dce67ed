/*
 * Click handler that plays the button sound if enabled, closes the bet popup and clears the menu
 * flag so the options button responds again.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class DismissChipDialogListener implements View.OnClickListener {
	final GameView2 gameView;

	DismissChipDialogListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_BUTTON);

		gameView.betPopup.dismiss();
		gameView.menuShowing = false;
	}

}
