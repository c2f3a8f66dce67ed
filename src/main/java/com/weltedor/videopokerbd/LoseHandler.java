/*
 * Shows a lost round. It picks the lose image by the win streak in pendingDelay, resets the
 * streak, clears the winnings, and hands on to uiHandler 700 ms later.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Abstract: Maintains user interface while a lose is being displayed.
 *  
 */
public final class LoseHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public LoseHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		
		// A streak of 4 or more wins, as counted by WinHandler, gets the big lose image.
		if(screen.pendingDelay < 4)
			screen.resultImage.setBackgroundResource(AppIcons.loseSmall);
		else
			screen.resultImage.setBackgroundResource(AppIcons.loseBig);
		screen.pendingDelay = 0;
		screen.messageText.setText("WIN = 0");
		screen.resultIcon.setVisibility(ImageView.INVISIBLE);
		screen.resultImage.setVisibility(ImageView.VISIBLE);

		// The lose sound plays only when there were winnings to lose.
		if((screen.game.winnings > 0) && (screen.soundOn))
		{
			GameBoardView.sound.play(SoundManager.SOUND_SLOT_3);
		}

		screen.game.winnings = 0;
		screen.moneyLabel.setValue(screen.game.winnings);
		screen.uiHandler.sendEmptyMessageDelayed(0, 700);
	}
	
}
