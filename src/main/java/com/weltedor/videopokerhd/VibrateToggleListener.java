/*
 * Click handler that flips vibrationOn and updates its button. It gives a 100 ms buzz only when
 * vibration was just enabled, then saves the setting.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class VibrateToggleListener implements View.OnClickListener {

	final HomeView game;

	VibrateToggleListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		game.vibrationOn = !game.vibrationOn;
		game.vibrationToggleButton.setActive(game.vibrationOn);
		if (game.vibrationOn) {
			HomeView.vibrator.vibrate(100);
		}
		game.game.saveVibrationSetting();
	}
}
