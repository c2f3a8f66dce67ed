/*
 * Runs the autoplay countdown shown in highlightImage, using the shared screen.cardsToHold as the
 * counter. When the board is paused, startCountdown sets the counter to 3 and schedules a tick one
 * second later. Each tick lowers the count and swaps the image. At 0 it hides the image and calls
 * game.deal(); otherwise it schedules another tick. For example, 3 goes to 2, then 1, then 0, so
 * the deal comes about three seconds after the start.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Abstract: Handles timing issue in counting down the autoplay timer
 *  
 */
public final class CountdownHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public CountdownHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void startCountdown()
	{
		// Drops any pending tick so that a restart never leaves two tick chains running.
		removeMessages(0);
		
		// Start the countdown at 3 and show it
		if(screen.paused)
		{
			screen.cardsToHold = 3;

			switch(screen.cardsToHold)
	        {
	        	case 1:
	        		screen.highlightImage.setBackgroundResource(AppIcons.countdown1);
	        		break;
	        	case 2:
	        		screen.highlightImage.setBackgroundResource(AppIcons.countdown2);
	        		break;
	        	case 3:
	        		screen.highlightImage.setBackgroundResource(AppIcons.countdown3);
	        		break;
	        	default:
	        		break;
	        }
			screen.highlightImage.setVisibility(ImageView.VISIBLE);
			sendEmptyMessageDelayed(0, 1000);
		}	
	}
	
	public final void handleMessage(Message message)
	{
		// If the activity is paused, this tick is consumed and nothing is re-posted, so the
		// countdown stops where it is.
		removeMessages(0);
		
		// Only count down while the activity is not paused
		if (!screen.activity.paused)
		{
			screen.cardsToHold--;

			switch(screen.cardsToHold)
	        {
	        	case 1:
	        		screen.highlightImage.setBackgroundResource(AppIcons.countdown1);
	        		break;
	        	case 2:
	        		screen.highlightImage.setBackgroundResource(AppIcons.countdown2);
	        		break;
	        	case 3:
	        		screen.highlightImage.setBackgroundResource(AppIcons.countdown3);
	        		break;
	        	default:
	        		break;
	        }

			if (screen.cardsToHold <= 0)
			{
				screen.highlightImage.setVisibility(ImageView.INVISIBLE);
				screen.game.deal();
			}
			else
				sendEmptyMessageDelayed(0, 1000);
		}	
	}
	
}
