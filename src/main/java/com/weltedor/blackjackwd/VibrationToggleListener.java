package com.weltedor.blackjackwd;

import android.view.View;

/**
 * Click handler that flips vibrationEnabled and updates the toggle's look. It vibrates for 100 ms
 * only when the flip turned vibration on, then saves the setting.
 */
final class VibrationToggleListener implements View.OnClickListener {final GameOverlayView gameView;
	VibrationToggleListener(final GameOverlayView hostGameView) {gameView = hostGameView;}
	public final void onClick(final View v) {
		gameView.vibrationEnabled = 
				!gameView.vibrationEnabled;
		gameView.vibrationToggle.setActive
		(gameView.vibrationEnabled);
		if (gameView.vibrationEnabled == true) {
			GameOverlayView.vibrator.vibrate(100);
		}			
		gameView.activity.saveVibrationSetting();
	}}
