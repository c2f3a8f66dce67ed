package com.weltedor.videopokerbd;

import android.view.View;

final class NewGameListener implements View.OnClickListener
{
	// Variables
	final GameBoardView screen;
	
	// Constructor
	NewGameListener(GameBoardView newGameScreen)
	{
		// Constructor
		screen = newGameScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		screen.hideStatsPopup();
	};
};
