/*
 * Click handler that flips the sound setting, updates the switch image, plays a confirming sound
 * only when sound turns on, and saves the new value.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {

	final BlackjackAdLayout gameView;
	
	SoundToggleListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
	}
	
	@Override
	public final void onClick(View v) {
		gameView.soundEnabled = !gameView.soundEnabled;
		gameView.m_pswitchSound.setOn(gameView.soundEnabled);
		if(gameView.soundEnabled) {
			SoundManager.play(SoundManager.SOUND_EIGHT);
		}
		gameView.game.saveSoundSetting();
	}

}
