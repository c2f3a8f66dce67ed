/*
 * Flips the vibration setting, updates the second option button to match and saves the setting
 * through the game activity. The confirming buzz happens only when vibration has just been turned
 * on.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class ToggleVibrateListener implements View.OnClickListener {

	final PokerLayout activity;
	
	ToggleVibrateListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.vibrationEnabled = !activity.vibrationEnabled;
		activity.secondOptionButton.setActive(activity.vibrationEnabled);
		if (activity.vibrationEnabled) 
			activity.vibrator.vibrate(100);
		activity.game.saveVibrationOption();
	}
}
