/*
 * On any message, drops other pending messages and asks the game view to hide the ad popup.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;

public final class TimerHandler extends Handler
{
	final VideoPokerView game;
	
	public TimerHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		game.hideAdPopup();
	}
}
