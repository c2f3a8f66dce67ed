/*
 * Click handler that plays the button sound if enabled, closes the menu popup, clears the menu
 * flag and shows the ad banner that opening the options menu had hidden.
 */
package com.weltedor.blackjackhd;

import android.view.View;

/**
 * Implementation of OnClickListener.
 */
final class DismissDialogSoundListener implements View.OnClickListener {
	final GameView2 gameView;

	DismissDialogSoundListener (GameView2 gv) {
		gameView = gv;
	}


	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_BUTTON);

		gameView.menuPopup.dismiss();
		gameView.menuShowing = false;
		gameView.showAd();
	}

}
