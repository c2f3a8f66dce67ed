/*
 * Opens the menu on click unless one is already showing, playing the toggle sound when enabled and
 * hiding the ad banner first.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class OptionsOpenListener implements View.OnClickListener {
	final GameView2 gameView;

	OptionsOpenListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.menuShowing) return;
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_TOGGLE);

		gameView.hideAd();
		gameView.showMenu();
	}

}
