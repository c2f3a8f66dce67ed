package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

/**
 * Abstract: Checks the player's choice against the result.
 *  
 */
public final class PayoutCheckHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public PayoutCheckHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);

		// Check if the choice matches the result
		if( (screen.winCount < 3) && (screen.spinCount == GameBoardView.tileModeOne) )
		{
			if(screen.soundOn)
				GameBoardView.sound.play(SoundManager.SOUND_SLOT_6);

			screen.restartHandler.sendEmptyMessageDelayed(0, 1000);
		}
		else if( (screen.winCount >= 3) && (screen.spinCount == GameBoardView.tileModeTwo) )
		{
			if(screen.soundOn)
		  		GameBoardView.sound.play(SoundManager.SOUND_SLOT_6);

			screen.restartHandler.sendEmptyMessageDelayed(0, 1000);
		}
		else
		{
			if(screen.soundOn)
			{
				GameBoardView.sound.play(SoundManager.SOUND_SLOT_11);
			}
			
			// The choice was wrong
			screen.moneyHandler.sendEmptyMessageDelayed(0, 1000);
		}

	}
	
}
