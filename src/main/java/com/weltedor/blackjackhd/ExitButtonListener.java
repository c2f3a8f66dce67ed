/*
 * Click handler that plays the toggle sound when sound is on and opens the activity's exit
 * confirmation dialog.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class ExitButtonListener implements View.OnClickListener {
	final GameView2 gameView;

	ExitButtonListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) SoundManager.play(SoundManager.SOUND_TOGGLE);
		gameView.activity.showExitDialog();
	}

}
