/*
 * Flips the sound setting, updates the toggle's look, plays the toggle sound only if sound is now
 * on, so switching it off stays silent, then saves the setting.
 */
package com.weltedor.blackjackhd;

import android.view.View;

/**
 * SoundToggleListener implements OnClickListener interface
 */
final class SoundToggleListener implements View.OnClickListener {
	final GameView2 gameView;

	SoundToggleListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		gameView.soundOn = !gameView.soundOn;
		gameView.soundToggle.setActive(gameView.soundOn);
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_TOGGLE);
		gameView.activity.saveSoundSetting();
	}

}
