/*
 * Flips the sound setting and updates the toggle widget. It plays the toggle sound only when sound
 * has just been turned on, then saves the new value to preferences.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener{

	final AppContext gameView;

	SoundToggleListener(final AppContext gameView) {
		this.gameView = gameView;
	}


	@Override
	public final void onClick(final View v) {

		gameView.soundOn = !gameView.soundOn;
		gameView.soundToggle.setOn(gameView.soundOn);
		
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TOGGLE);
		
		}
		
		gameView.game.saveSoundSetting();

	}

}
