package com.weltedor.videopokerbd;

import android.view.View;

final class DismissAlertListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	DismissAlertListener(GameBoardView dismissScreen)
	{
		// Constructor
		screen = dismissScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		if(screen.soundOn)
			SoundManager.play(SoundManager.SOUND_SLOT_4);
		screen.optionsPopup.dismiss();
		screen.bonusShowing = false;
	};
};
