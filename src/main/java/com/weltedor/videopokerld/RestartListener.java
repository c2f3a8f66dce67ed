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
			game.hideHandler.sendEmptyMessageDelayed(0, 10);
			if(game.soundOn)
				SoundManager.play(SoundManager.SOUND_8);
			game.autoPlay = false;
			game.autoPlayButton.setOn(game.autoPlay);
			game.timerHandler.removeMessages(0);
			game.countdownImage.setVisibility(4);
			game.showBottomPopup();
			game.randomCardHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
