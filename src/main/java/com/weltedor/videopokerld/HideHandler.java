/*
 * On any message, cancels other pending messages, hides the top banner and shows the ad popup
 * through the game view.
 */
package com.weltedor.videopokerld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideHandler extends Handler
{
	final VideoPokerView game;
	
	public HideHandler(VideoPokerView game)
	{
		super();
		this.game = game;
	}

	@Override
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		game.topBanner.setVisibility(View.INVISIBLE);
		game.showAdPopup();
	}
}
