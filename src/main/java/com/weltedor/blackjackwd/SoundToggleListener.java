package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Click handler that flips soundEnabled and updates the toggle's look. It plays the click sound
 * only when the flip turned sound on, then saves the setting.
 */
final class SoundToggleListener implements View.OnClickListener {final GameOverlayView gameView;
	SoundToggleListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		gameView.soundEnabled = 
				!gameView.soundEnabled;
		gameView.soundToggle.setActive
		(gameView.soundEnabled);
		if (gameView.soundEnabled == true) {
			SoundPlayer.playSound(SoundPlayer.SOUND_CLICK);
		}
		gameView.activity.saveSoundSetting();
	}}
