package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinResetHandler extends Handler
{
	final GameBoardView game;
	
	public WinResetHandler(GameBoardView game)
	{
		this.game = game;
	}
	
	@Override
	public void handleMessage(Message msg)
	{
		this.removeMessages(0);
		
		if (game.winStreak < 4)
			game.resultImage.setBackgroundResource(DrawableIds.winBackgroundSmall);
		else
			game.resultImage.setBackgroundResource(DrawableIds.winBackgroundLarge);
		
		game.winStreak = 0;
		game.winText.setText("WIN = 0");
		game.resultLabel.setVisibility(View.INVISIBLE);
		game.resultImage.setVisibility(View.VISIBLE);
		
		if (game.adHelper.pendingWin > 0)
		{
			if (game.soundOn)
				GameBoardView.soundPlayer.playSound(SoundManager.winSound);
		}
		
		game.adHelper.pendingWin = 0;
		
		game.scoreBoard.showWin(game.adHelper.pendingWin);
		
		game.nextRoundHandler.sendEmptyMessageDelayed(0, 700);
	}
}
