package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Abstract: Starts a new round: takes the stake, picks a random result icon
 * and enables the choice buttons.
 *  
 */
public final class DealHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public DealHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		
		if(screen.game.winnings <= 0)
		{
			if(screen.soundOn)
				GameBoardView.sound.play(SoundManager.SOUND_SLOT_1);

			// Subtract credits for betting
			screen.game.credits -= 5;
		
			// Refill the credits when they run out
			if(screen.game.credits <= 0)
				screen.game.credits = 1000;
		
			// Set initial betting credits
			screen.game.winnings = 5;
		
			// Update user interface
			screen.moneyLabel.setValue(screen.game.winnings);
			screen.betLabel.setValue(screen.game.credits);
		}
		
		// Hide the credit awards
		screen.resultImage.setVisibility(ImageView.INVISIBLE);
		screen.resultIcon.setVisibility(ImageView.INVISIBLE);
		
		// Pick a random result icon
		screen.winCount = screen.random.nextInt(6);
    	switch(screen.winCount)
    	{
    		case 1:
    			screen.resultIcon.setBackgroundResource(AppIcons.resultIcon1);
    			break;
    		case 2:
    			screen.resultIcon.setBackgroundResource(AppIcons.resultIcon2);
    			break;
    		case 3:
    			screen.resultIcon.setBackgroundResource(AppIcons.resultIcon3);
    			break;
    		case 4:
    			screen.resultIcon.setBackgroundResource(AppIcons.resultIcon4);
    			break;
    		case 5:
    			screen.resultIcon.setBackgroundResource(AppIcons.resultIcon5);
    			break;
       		default:
       			screen.resultIcon.setBackgroundResource(AppIcons.resultIcon0);
    			break;
    	}
   		screen.resultOkButton.setState(true);
        screen.resultCancelButton.setState(true);
        screen.resultShareButton.setState(true);
        
        if(screen.soundOn)
        {
        	GameBoardView.sound.play(SoundManager.SOUND_SLOT_9);
        }
	}
	
}
