/*
 * Decides the high-low round 100 ms after the card is shown. A guess that matches the card's group
 * plays the win sound and posts WinCountHandler one second later; any other outcome plays the lose
 * sound and posts LoseHandler.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

public final class WinCheckHandler extends Handler
{
	final VideoPokerView game;
	
	public WinCheckHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		// card indices 0-2 are low cards, 3-5 are high cards
		if(game.cardIndex < 3 && game.choice == VideoPokerView.LOW_CHOICE)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_6);
			game.winCountHandler.sendEmptyMessageDelayed(0, 1000);
		}
		else if(game.cardIndex >= 3 && game.choice == VideoPokerView.HIGH_CHOICE)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_6);
			game.winCountHandler.sendEmptyMessageDelayed(0, 1000);
		}
		else
		{
			// Index 4 with LOW_CHOICE ends up here, and so does index 1 with HIGH_CHOICE.
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_11);
			game.loseHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
