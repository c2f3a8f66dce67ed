package com.weltedor.videopokerld;

import android.view.View;

final class BetOneListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	BetOneListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(!game.controller.betLocked)
		{
			if(game.soundOn)
				SoundManager.play(SoundManager.SOUND_8);
			if(game.vibrationOn)
				VideoPokerView.vibrator.vibrate(50);
			game.controller.setBet(1);
			game.onGamePause();
			game.bet1Button.setOn(true);
			game.bet5Button.setOn(false);
			game.bet10Button.setOn(false);
			game.bet25Button.setOn(false);
		}
	}
}
