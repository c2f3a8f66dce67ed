/*
 * Records a high choice. It disables the three result buttons so the round can't be answered
 * twice, sets spinCount to tileModeTwo, and posts exitHandler after 10 ms.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class ChooseHighListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	ChooseHighListener(GameBoardView highScreen)
	{
		// Constructor
		screen = highScreen;
	}
	
	// Method that is called when the listener is invoked
	public void onClick(View view)
	{
		if(screen.vibrationOn)
			GameBoardView.vibrator.vibrate(100);
		
		screen.resultOkButton.setState(false);
		screen.resultCancelButton.setState(false);
		screen.resultShareButton.setState(false);

		// PayoutCheckHandler counts tileModeTwo as right when winCount is 3 or more.
		screen.spinCount = GameBoardView.tileModeTwo; 
		screen.exitHandler.sendEmptyMessageDelayed(0,10);
	}	
	
}
