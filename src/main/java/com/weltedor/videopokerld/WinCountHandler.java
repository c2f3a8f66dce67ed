/*
 * Records a correct guess. It raises the streak and best counters, shows the streak image, doubles
 * the pending win, and hands off to uiHandler after 500 ms.
 */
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
		// Streaks 1 to 5 each have their own image, and a streak of 6 or more uses the max image.
		if(game.winCount == 1)
			game.rulesImage.setBackgroundResource(DrawableIds.winStreak1);
		else if(game.winCount == 2)
			game.rulesImage.setBackgroundResource(DrawableIds.winStreak2);
		else if(game.winCount == 3)
			game.rulesImage.setBackgroundResource(DrawableIds.winStreak3);
		else if(game.winCount == 4)
			game.rulesImage.setBackgroundResource(DrawableIds.winStreak4);
		else if(game.winCount == 5)
			game.rulesImage.setBackgroundResource(DrawableIds.winStreak5);
		else
			game.rulesImage.setBackgroundResource(DrawableIds.winStreakMax);
		game.rulesSideImage.setVisibility(View.INVISIBLE);
		game.rulesImage.setVisibility(View.VISIBLE);
		// The pay sound plays only when something is at stake.
		if(game.gameView.pendingWin > 0)
		{
			if(game.soundOn)
				VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_1);
		}
		// Each win doubles the stake, so 5 becomes 10 and then 20 after a second win; a pending
		// win of 0 stays 0.
		game.gameView.pendingWin = game.gameView.pendingWin * 2;
		game.winCounter.setValue(game.gameView.pendingWin);
		game.uiHandler.sendEmptyMessageDelayed(0, 500);
	}
}
