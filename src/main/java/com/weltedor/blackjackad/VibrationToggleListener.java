/*
 * Click handler that flips the vibration setting, updates its switch, vibrates for 100 ms only
 * when vibration turns on, and saves the new value through the activity.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener {

	final BlackjackAdLayout gameView;
	
	VibrationToggleListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
	}
	
	@Override
	public final void onClick(View v) {
		gameView.vibrationEnabled = !gameView.vibrationEnabled;
		gameView.m_pswitchVibration.setOn(gameView.vibrationEnabled);
		if(gameView.vibrationEnabled) {
			BlackjackAdLayout.vibrator.vibrate(100);
		}
		gameView.game.saveVibrationSetting();
	}

}
