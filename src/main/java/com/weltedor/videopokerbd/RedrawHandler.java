/*
 * Hides the ad popup whenever it gets a message. It first drops any other queued copy, so the
 * popup is hidden once.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

/**
 * Abstract: Hides the ad popup.
 *  
 */
public final class RedrawHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public RedrawHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		screen.hideAdPopup();
	}
}
