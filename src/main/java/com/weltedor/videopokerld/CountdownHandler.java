/*
 * Runs the autoplay deal countdown. startCountdown shows the "3" image and posts a tick one second
 * later. Each handled tick lowers the shared countdownValue, swaps the image and posts the next
 * tick, until the value reaches zero; then it hides the image and deals. A full run goes 3, 2, 1,
 * 0 and takes about three seconds.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class CountdownHandler extends Handler
{
	final VideoPokerView game;
	
	public CountdownHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}
	
	public final void startCountdown()
	{
		// Clearing pending ticks first stops a restart from running two tick chains at once.
		removeMessages(0);
		if(game.autoPlay)
		{
			game.countdownValue = 3;
			switch(game.countdownValue)
			{
				case 1:
					game.highlightImage.setBackgroundResource(DrawableIds.countdown1);
					break;
				case 2:
					game.highlightImage.setBackgroundResource(DrawableIds.countdown2);
					break;
				case 3:
					game.highlightImage.setBackgroundResource(DrawableIds.countdown3);
					break;
			}
			game.highlightImage.setVisibility(View.VISIBLE);
			sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		// While the game is paused, the tick is dropped and no new one is posted, so the countdown
		// stops here.
		if(!game.game.paused)
		{
			game.countdownValue--;
			switch(game.countdownValue)
			{
				case 1:
					game.highlightImage.setBackgroundResource(DrawableIds.countdown1);
					break;
				case 2:
					game.highlightImage.setBackgroundResource(DrawableIds.countdown2);
					break;
				case 3:
					game.highlightImage.setBackgroundResource(DrawableIds.countdown3);
					break;
			}
			// Any value at or below zero ends the chain, so a tick that arrives when the value is
			// 1 or less deals the cards instead of posting another tick.
			if(game.countdownValue <= 0)
			{
				game.highlightImage.setVisibility(View.INVISIBLE);
				game.gameView.deal();
			}
			else
				sendEmptyMessageDelayed(0, 1000);
		}
	}
}
