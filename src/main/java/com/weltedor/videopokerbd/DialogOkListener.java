package com.weltedor.videopokerbd;

import android.view.View;

final class DialogOkListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	DialogOkListener(GameBoardView OkScreen)
	{
		// Constructor
		screen = OkScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		if(screen.soundOn)
			SoundManager.play(SoundManager.SOUND_SLOT_8);
		screen.optionsPopup.dismiss();
		screen.bonusShowing = false;
		screen.showWinPopup();
	};
};
