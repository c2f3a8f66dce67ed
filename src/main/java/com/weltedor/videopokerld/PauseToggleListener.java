package com.weltedor.videopokerld;

import android.view.View;

final class PauseToggleListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	PauseToggleListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(game.soundOn)
			SoundManager.play(SoundManager.SOUND_8);
		if(game.vibrationOn)
			VideoPokerView.vibrator.vibrate(50);
		game.timerHandler.removeMessages(0);
		game.autoPlay = game.autoPlay ? false : true;
		game.autoPlayButton.setOn(game.autoPlay);
		if(game.autoPlay)
		{
			game.timerHandler.sendEmptyMessageDelayed(0, 10);
			game.controller.playNext();
		}
		else
		{
			game.timerHandler.removeMessages(0);
			game.countdownImage.setVisibility(4);
		}
	}
}
