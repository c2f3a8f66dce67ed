/*
 * Flips vibration and shows its state on the second draw button. It gives a 100 ms buzz only when
 * vibration turns on, then has the game save the setting.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class ToggleVibrateListener implements View.OnClickListener {
	final GameBoardView panel;

	ToggleVibrateListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		panel.vibrationOn = !panel.vibrationOn;
		panel.drawButtonTwo.setState(panel.vibrationOn);
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(100L);
		}
		panel.game.saveVibrationSetting();
	}
}
