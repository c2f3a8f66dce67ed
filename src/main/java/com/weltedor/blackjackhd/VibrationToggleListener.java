/*
 * Flips the vibration setting, updates the toggle, gives a 100 ms vibration only when vibration
 * was just switched on, then saves the setting.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {
	final GameView2 gameView;

	VibrationToggleListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		gameView.vibrationOn = !gameView.vibrationOn;
		gameView.vibrationToggle.setActive(gameView.vibrationOn);
		if (gameView.vibrationOn) 
			GameView2.vibrator.vibrate(100L);
		gameView.activity.saveVibrationSetting();
	}
}
