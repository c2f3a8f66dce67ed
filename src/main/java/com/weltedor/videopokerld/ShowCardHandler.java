/*
 * Reveals the dealt card after a guess. It plays the reveal sound if sound is on, shows the card
 * image, and 100 ms later lets WinCheckHandler compare the card with the guess.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ShowCardHandler extends Handler
{
	final VideoPokerView game;
	
	public ShowCardHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		if(game.soundOn)
			VideoPokerView.soundManager.play(VideoPokerView.soundManager.SOUND_10);
		game.rulesSideImage.setVisibility(View.VISIBLE);
		game.winCheckHandler.sendEmptyMessageDelayed(0, 100);
	}
}
