/*
 * Deals the hidden card for a high-low round. It charges the stake if no win is pending, picks one
 * of six card images at random, and turns on the three rule buttons so HighChoiceListener or
 * LowChoiceListener can take the guess.
 */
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
		// A fresh round costs 5 credits and starts the pending win at 5; when a win is already
		// pending, that win carries on as the stake.
		if(game.gameView.pendingWin <= 0)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_1);
			game.gameView.credits = game.gameView.credits - 5;
			// Credits refill to 1000 at zero or below, so 5 credits become 0 and then 1000.
			if(game.gameView.credits <= 0)
				game.gameView.credits = 1000;
			game.gameView.pendingWin = 5;
			game.winCounter.setValue(game.gameView.pendingWin);
			game.bankCounter.setValue(game.gameView.credits);
		}
		game.rulesImage.setVisibility(View.INVISIBLE);
		game.rulesSideImage.setVisibility(View.INVISIBLE);
		// nextInt(6) gives a value from 0 to 5. WinCheckHandler treats 0 to 2 as low and 3 to 5 as
		// high, which matches the low and high images set here.
		game.cardIndex = game.random.nextInt(6);
		switch(game.cardIndex)
		{
			case 0:
				game.rulesSideImage.setBackgroundResource(DrawableIds.lowCard1);
				break;
			case 1:
				game.rulesSideImage.setBackgroundResource(DrawableIds.lowCard2);
				break;
			case 2:
				game.rulesSideImage.setBackgroundResource(DrawableIds.lowCard3);
				break;
			case 3:
				game.rulesSideImage.setBackgroundResource(DrawableIds.highCard1);
				break;
			case 4:
				game.rulesSideImage.setBackgroundResource(DrawableIds.highCard2);
				break;
			case 5:
				game.rulesSideImage.setBackgroundResource(DrawableIds.highCard3);
				break;
			default:
				game.rulesSideImage.setBackgroundResource(DrawableIds.lowCard1);
				break;
		}
		game.ruleButton1.setActive(true);
		game.ruleButton2.setActive(true);
		game.ruleButton3.setActive(true);
		if(game.soundOn)
			VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_9);
	}
}
