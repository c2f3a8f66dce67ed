/*
 * Records a low choice. It disables the three result buttons so the round can't be answered twice,
 * sets spinCount to tileModeOne, and posts exitHandler after 10 ms.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class ChooseLowListener implements View.OnClickListener
{
	final GameBoardView screen;
	
	// Constructor
	ChooseLowListener(GameBoardView lowScreen)
	{
		// Constructor
		screen = lowScreen;
	}
	
	// Method that is called when the listener is invoked
	public void onClick(View view)
	{
		if(screen.vibrationOn)
			GameBoardView.vibrator.vibrate(100);

		screen.resultOkButton.setState(false);
		screen.resultCancelButton.setState(false);
		screen.resultShareButton.setState(false);

		// PayoutCheckHandler counts tileModeOne as right when winCount is below 3.
		screen.spinCount = GameBoardView.tileModeOne; 
		screen.exitHandler.sendEmptyMessageDelayed(0,10);
	}	
	
}
