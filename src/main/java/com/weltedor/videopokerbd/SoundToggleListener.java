/*
 * Toggles sound on or off and updates the toggle button. It plays the click only when sound has
 * just been turned on, then saves the setting through the activity.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	SoundToggleListener(GameBoardView soundScreen)
	{
		// Constructor
		screen = soundScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		screen.soundOn = (screen.soundOn)?false:true;
		screen.soundToggle.setState(screen.soundOn);
		
		if(screen.soundOn)
			SoundManager.play(SoundManager.SOUND_SLOT_8);
		
		screen.activity.saveSound();
	};
};
