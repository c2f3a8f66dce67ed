/*
 * Click handler that plays the button sound if enabled, closes the bet popup, clears the menu flag
 * and sets tile mode 3.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class ChipValue3Listener implements View.OnClickListener {
	final GameView2 gameView;

	ChipValue3Listener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_BUTTON);

		gameView.betPopup.dismiss();
		gameView.menuShowing = false;

		gameView.setTileMode(3);
	}

}
