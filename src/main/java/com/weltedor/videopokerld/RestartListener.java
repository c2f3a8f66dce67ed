/*
 * Opens the bottom popup unless one is already showing. It stops autoplay and the countdown, hides
 * the countdown image, and posts the timer and hide handler messages 10 ms later.
 */
package com.weltedor.videopokerld;

import android.view.View;

final class RestartListener implements View.OnClickListener
{
	final VideoPokerView game;
	
	RestartListener(VideoPokerView game)
	{
		this.game = game;
	}

	public final void onClick(View v)
	{
		if(!game.popupShowing)
		{
			game.timerHandler.sendEmptyMessageDelayed(0, 10);
			if(game.soundOn)
				SoundManager.play(SoundManager.SOUND_8);
			game.autoPlay = false;
			game.dealButton.setActive(game.autoPlay);
			game.countdownHandler.removeMessages(0);
			game.highlightImage.setVisibility(4);
			game.showBottomPopup();
			game.hideHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
