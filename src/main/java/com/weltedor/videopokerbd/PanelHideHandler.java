package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Abstract: Hides the title image and then shows the ad popup.
 *  
 */
public final class PanelHideHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public PanelHideHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		screen.titleImage.setVisibility(ImageView.INVISIBLE);
		screen.showAdPopup();
	}
}
