/*
 * Runs a three-second auto-play countdown on the handler's thread. startCountdown shows the
 * "three" image and queues message 0. Each message, one second later, lowers the shared countdown
 * field, swaps the digit image and queues the next tick. At zero it hides the image and deals a
 * hand instead.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class CountdownHandler extends Handler
{
	final GameBoardView game;
	
	public CountdownHandler(GameBoardView game)
	{
		this.game = game;
	}
	
	public void startCountdown()
	{
		// Clearing any pending tick first stops a restart from running two countdowns at once.
		this.removeMessages(0);
		
		if (game.autoPlay)
		{
			game.countdown = 3;
			
			switch (game.countdown)
			{
				case 1:
					game.highlightImage.setBackgroundResource(DrawableIds.countdownOne);
					break;
					
				case 2:
					game.highlightImage.setBackgroundResource(DrawableIds.countdownTwo);
					break;
					
				case 3:
					game.highlightImage.setBackgroundResource(DrawableIds.countdownThree);
					break;							
			}
			
			game.highlightImage.setVisibility(View.VISIBLE);
			
			this.sendEmptyMessageDelayed(0, 1000);		
		}
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		this.removeMessages(0);
		
		// While paused, nothing is queued again, so the countdown stays halted until
		// startCountdown is called.
		if (!game.game.paused)
		{
			game.countdown--;
			
			switch (game.countdown)
			{
				case 1:
					game.highlightImage.setBackgroundResource(DrawableIds.countdownOne);
					break;
					
				case 2:
					game.highlightImage.setBackgroundResource(DrawableIds.countdownTwo);
					break;
					
				case 3:
					game.highlightImage.setBackgroundResource(DrawableIds.countdownThree);
					break;							
			}
			
			if (game.countdown <= 0)
			{
				game.highlightImage.setVisibility(View.INVISIBLE);
				
				game.adHelper.dealHand();
			}
			else
			{
				this.sendEmptyMessageDelayed(0, 1000);
			}			
		}
	}
}
