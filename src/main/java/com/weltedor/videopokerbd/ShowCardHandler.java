package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Abstract: Reveals the result icon.
 *  
 */
public final class ShowCardHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public ShowCardHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		
		if(screen.soundOn)
		{
			GameBoardView.sound.play(SoundManager.SOUND_SLOT_10);
		}
		
		// Show the result icon
		screen.resultIcon.setVisibility(ImageView.VISIBLE);
		
		// Continue with the next step after a short delay
		screen.timerListener.sendEmptyMessageDelayed(0, 100);
	}
}
