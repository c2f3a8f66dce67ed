package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class RandomCardHandler extends Handler
{
	final VideoPokerView game;
	
	public RandomCardHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		if(game.controller.bet <= 0)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_1);
			game.controller.bank = game.controller.bank - 5;
			if(game.controller.bank <= 0)
				game.controller.bank = 1000;
			game.controller.bet = 5;
			game.betText.setValue(game.controller.bet);
			game.bankText.setValue(game.controller.bank);
		}
		game.winImage.setVisibility(View.INVISIBLE);
		game.cardImage.setVisibility(View.INVISIBLE);
		game.cardIndex = game.random.nextInt(6);
		switch(game.cardIndex)
		{
			case 0:
				game.cardImage.setBackgroundResource(DrawableIds.lowCard1);
				break;
			case 1:
				game.cardImage.setBackgroundResource(DrawableIds.lowCard2);
				break;
			case 2:
				game.cardImage.setBackgroundResource(DrawableIds.lowCard3);
				break;
			case 3:
				game.cardImage.setBackgroundResource(DrawableIds.highCard1);
				break;
			case 4:
				game.cardImage.setBackgroundResource(DrawableIds.highCard2);
				break;
			case 5:
				game.cardImage.setBackgroundResource(DrawableIds.highCard3);
				break;
			default:
				game.cardImage.setBackgroundResource(DrawableIds.lowCard1);
				break;
		}
		game.choiceButton1.setOn(true);
		game.choiceButton2.setOn(true);
		game.choiceButton3.setOn(true);
		if(game.soundOn)
			VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_9);
	}
}
