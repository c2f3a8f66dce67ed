/*
 * Ends a round after a wrong guess. It shows the lose image, or the streak-lose image when four or
 * more wins were lost, resets the win count and pending win to zero, and hands off to uiHandler
 * after 700 ms.
 */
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
			game.rulesImage.setBackgroundResource(DrawableIds.lose);
		else
			game.rulesImage.setBackgroundResource(DrawableIds.loseStreak);
		game.winCount = 0;
		game.message1Text.setText("WIN = 0");
		game.rulesSideImage.setVisibility(View.INVISIBLE);
		game.rulesImage.setVisibility(View.VISIBLE);
		if(game.gameView.pendingWin > 0)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_3);
		}
		game.gameView.pendingWin = 0;
		game.winCounter.setValue(game.gameView.pendingWin);
		game.uiHandler.sendEmptyMessageDelayed(0, 700);
	}
}
