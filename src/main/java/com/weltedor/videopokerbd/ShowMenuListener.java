package com.weltedor.videopokerbd;

import android.view.View;

final class ShowMenuListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	ShowMenuListener(GameBoardView menuScreen)
	{
		// Constructor
		screen = menuScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		if(screen.soundOn)
			SoundManager.play(SoundManager.SOUND_SLOT_8);

		screen.activity.showExitDialog();
	};
};
