/*
 * Clears the win display after a win: it restores the title image, zeroes the win count, text and
 * digits, plays a sound if a payout was pending, then queues the next deal 700 ms later.
 */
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
		
		// Counts of 0 to 3 pick the small background and 4 or more the large one; the count is
		// read before it is zeroed below.
		if (game.winCount < 4)
			game.settingsTitleImage.setBackgroundResource(DrawableIds.winBackgroundSmall);
		else
			game.settingsTitleImage.setBackgroundResource(DrawableIds.winBackgroundLarge);
		
		game.winCount = 0;
		game.winText.setText("WIN = 0");
		game.settingsFrameImage.setVisibility(View.INVISIBLE);
		game.settingsTitleImage.setVisibility(View.VISIBLE);
		
		if (game.adHelper.pendingWin > 0)
		{
			if (game.soundOn)
				GameBoardView.soundPlayer.playSound(SoundManager.SOUND_3);
		}
		
		game.adHelper.pendingWin = 0;
		
		game.winDigits.setValue(game.adHelper.pendingWin);
		
		game.dealHandler.sendEmptyMessageDelayed(0, 700);
	}
}
