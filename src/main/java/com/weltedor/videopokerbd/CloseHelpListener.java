package com.weltedor.videopokerbd;

import android.view.View;

final class CloseHelpListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	CloseHelpListener(GameBoardView closeHelpScreen)
	{
		// Constructor
		screen = closeHelpScreen;
	}
	
	// Method that is called when the listener is invoked
	public void onClick(View view)
	{
		screen.winPopup.dismiss();
    }	
};
