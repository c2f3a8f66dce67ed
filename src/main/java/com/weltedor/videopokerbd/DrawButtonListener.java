package com.weltedor.videopokerbd;

import android.view.View;

final class DrawButtonListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	DrawButtonListener(GameBoardView drawScreen)
	{
		// Constructor
		screen = drawScreen;
	}

	// Method that is called when the listener is invoked
	public void onClick(View view)
	{
		if(screen.game.canHold)
		{
			if(screen.vibrationOn)
			{
				GameBoardView.vibrator.vibrate(50);
			}
			
			screen.game.toggleHold(4);
		}
	};
};
