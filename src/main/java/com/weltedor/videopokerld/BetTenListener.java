/*
 * Handles the ten-credit bet button. While the game view is not locked, it gives click feedback,
 * sets the bet to 10, pauses the game and marks only this bet button active.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class BetTenListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	BetTenListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(!game.gameView.locked)
		{
			if(game.soundOn)
				SoundManager.play(SoundManager.SOUND_8);
			if(game.vibrationOn)
				VideoPokerView.vibrator.vibrate(50);
			game.gameView.setBet(10);
			game.onGamePause();
			game.bet1Button.setActive(false);
			game.bet5Button.setActive(false);
			game.bet10Button.setActive(true);
			game.bet25Button.setActive(false);
		}
	}
}
