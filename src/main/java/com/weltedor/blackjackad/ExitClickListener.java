/*
 * Click handler that plays a sound when sound is enabled, then asks the game activity to open its
 * exit confirmation dialog.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class ExitClickListener implements View.OnClickListener {

	final BlackjackAdLayout gameView;
	
	ExitClickListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
	}
	
	@Override
	public final void onClick(View v) {
		if(gameView.soundEnabled) {
			SoundManager.play(SoundManager.SOUND_EIGHT);
		}
		gameView.game.showExitDialog();
	}

}
