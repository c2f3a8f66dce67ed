package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinCountHandler extends Handler
{
	final VideoPokerView game;
	
	public WinCountHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		game.winCount++;
		game.message1Text.setText("WIN = "+game.winCount);
		if(game.winCount > game.bestWin)
		{
			game.bestWin = game.winCount;
			game.message2Text.setText("BEST = "+game.bestWin);
		}
		if(game.winCount == 1)
			game.winImage.setBackgroundResource(DrawableIds.winStreak1);
		else if(game.winCount == 2)
			game.winImage.setBackgroundResource(DrawableIds.winStreak2);
		else if(game.winCount == 3)
			game.winImage.setBackgroundResource(DrawableIds.winStreak3);
		else if(game.winCount == 4)
			game.winImage.setBackgroundResource(DrawableIds.winStreak4);
		else if(game.winCount == 5)
			game.winImage.setBackgroundResource(DrawableIds.winStreak5);
		else
			game.winImage.setBackgroundResource(DrawableIds.winStreakMax);
		game.cardImage.setVisibility(View.INVISIBLE);
		game.winImage.setVisibility(View.VISIBLE);
		if(game.controller.bet > 0)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_1);
		}
		game.controller.bet = game.controller.bet * 2;
		game.betText.setValue(game.controller.bet);
		game.uiHandler.sendEmptyMessageDelayed(0, 500);
	}
}
