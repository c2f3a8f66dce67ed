/*
 * Toggles autoplay. Turning it on lights the deal button, posts a countdown tick and deals at
 * once; turning it off cancels pending ticks and hides the countdown image.
 */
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
		game.countdownHandler.removeMessages(0);
		game.autoPlay = game.autoPlay ? false : true;
		game.dealButton.setActive(game.autoPlay);
		if(game.autoPlay)
		{
			game.countdownHandler.sendEmptyMessageDelayed(0, 10);
			game.gameView.deal();
		}
		else
		{
			game.countdownHandler.removeMessages(0);
			// The value 4 is View.INVISIBLE.
			game.highlightImage.setVisibility(4);
		}
	}
}
