/*
 * Flips the vibration setting and updates the toggle widget. It vibrates for 100 ms only when
 * vibration has just been turned on, then saves the new value to preferences.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener{

	final AppContext gameView;

	VibrationToggleListener(final AppContext gameView) {
		this.gameView = gameView;
	}


	@Override
	public final void onClick(final View v) {
		
		gameView.vibrationOn = !gameView.vibrationOn;
		gameView.vibrationToggle.setOn(gameView.vibrationOn);
		
		if (gameView.vibrationOn) {
			
			AppContext.vibrator.vibrate(100L);
			
		}

		gameView.game.saveVibrationSetting();
		
	}

}
