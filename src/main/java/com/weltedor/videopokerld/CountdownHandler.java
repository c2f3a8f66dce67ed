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
		removeMessages(0);
		if(game.autoPlay)
		{
			game.countdownValue = 3;
			switch(game.countdownValue)
			{
				case 1:
					game.countdownImage.setBackgroundResource(DrawableIds.countdown1);
					break;
				case 2:
					game.countdownImage.setBackgroundResource(DrawableIds.countdown2);
					break;
				case 3:
					game.countdownImage.setBackgroundResource(DrawableIds.countdown3);
					break;
			}
			game.countdownImage.setVisibility(View.VISIBLE);
			sendEmptyMessageDelayed(0, 1000);
		}
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		if(!game.game.paused)
		{
			game.countdownValue--;
			switch(game.countdownValue)
			{
				case 1:
					game.countdownImage.setBackgroundResource(DrawableIds.countdown1);
					break;
				case 2:
					game.countdownImage.setBackgroundResource(DrawableIds.countdown2);
					break;
				case 3:
					game.countdownImage.setBackgroundResource(DrawableIds.countdown3);
					break;
			}
			if(game.countdownValue <= 0)
			{
				game.countdownImage.setVisibility(View.INVISIBLE);
				game.controller.playNext();
			}
			else
				sendEmptyMessageDelayed(0, 1000);
		}
	}
}
