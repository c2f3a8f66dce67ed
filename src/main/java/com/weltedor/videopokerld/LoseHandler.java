package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class LoseHandler extends Handler
{
	final VideoPokerView game;
	
	public LoseHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		if(game.winCount < 4)
			game.winImage.setBackgroundResource(DrawableIds.lose);
		else
			game.winImage.setBackgroundResource(DrawableIds.loseStreak);
		game.winCount = 0;
		game.message1Text.setText("WIN = 0");
		game.cardImage.setVisibility(View.INVISIBLE);
		game.winImage.setVisibility(View.VISIBLE);
		if(game.controller.bet > 0)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_3);
		}
		game.controller.bet = 0;
		game.betText.setValue(game.controller.bet);
		game.uiHandler.sendEmptyMessageDelayed(0, 700);
	}
}
