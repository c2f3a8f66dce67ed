/*
 * Flips vibration on or off and updates the toggle. It gives a 100 ms buzz only when vibration is
 * now on, then saves the setting.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class VibrateToggleListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	VibrateToggleListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		game.vibrationOn = game.vibrationOn ? false : true;
		game.vibrationToggle.setActive(game.vibrationOn);
		if(game.vibrationOn)
			VideoPokerView.vibrator.vibrate(100);
		game.game.saveVibrationSetting();
	}
}
