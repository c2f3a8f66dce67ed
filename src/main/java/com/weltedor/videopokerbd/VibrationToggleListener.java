/*
 * Toggles vibration on or off and updates the toggle button. It gives a 100 ms buzz only when
 * vibration has just been turned on, then saves the setting through the activity.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class VibrationToggleListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	VibrationToggleListener(GameBoardView vibrationScreen)
	{
		// Constructor
		screen = vibrationScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		screen.vibrationOn = (screen.vibrationOn)?false:true;
		screen.vibrationToggle.setState(screen.vibrationOn);
		
		if(screen.vibrationOn)
			GameBoardView.vibrator.vibrate(100);

		screen.activity.saveVibration();
	};
};
