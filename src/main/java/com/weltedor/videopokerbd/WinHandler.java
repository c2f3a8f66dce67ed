/*
 * Shows a won round. It raises the streak in pendingDelay, updates the best in selectedIndex when
 * beaten, picks the streak image (6 or more all use winStreakMax), doubles the winnings, and
 * passes to uiHandler 500 ms later.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Abstract: Maintains user interface while a win is being displayed.
 *  
 */
public final class WinHandler extends Handler
{
	final GameBoardView screen;
	
	// Constructor
	public WinHandler(GameBoardView boardScreen)
	{
		// Constructor
		screen = boardScreen;
	}
	
	public final void handleMessage(Message message)
	{
		removeMessages(0);
		
		// Keep track of wins
		screen.pendingDelay ++;
		screen.messageText.setText("WIN = "+screen.pendingDelay);
		// The best moves only on a strict rise, so tying it leaves the label unchanged.
		if(screen.pendingDelay > screen.selectedIndex)
		{
			screen.selectedIndex = screen.pendingDelay;
			screen.subMessageText.setText("BEST = "+screen.selectedIndex);
		}
		
		// Show the "winning" icon
		if(screen.pendingDelay == 1)
			screen.resultImage.setBackgroundResource(AppIcons.winStreak1);
		else if(screen.pendingDelay == 2)
			screen.resultImage.setBackgroundResource(AppIcons.winStreak2);
		else if(screen.pendingDelay == 3)
			screen.resultImage.setBackgroundResource(AppIcons.winStreak3);
		else if(screen.pendingDelay == 4)
			screen.resultImage.setBackgroundResource(AppIcons.winStreak4);
		else if(screen.pendingDelay == 5)
			screen.resultImage.setBackgroundResource(AppIcons.winStreak5);
		else
			screen.resultImage.setBackgroundResource(AppIcons.winStreakMax);

		screen.resultIcon.setVisibility(ImageView.INVISIBLE);
		screen.resultImage.setVisibility(ImageView.VISIBLE);
		
		// Check if we need to play the "credits increasing" sound
		if((screen.game.winnings > 0) && (screen.soundOn))
		{
			GameBoardView.sound.play(SoundManager.SOUND_SLOT_1);
		}

		// Each win doubles the stake, so 5 becomes 10, then 20, then 40. The sound above checks
		// the value before doubling, so nothing plays when winnings are 0.
		screen.game.winnings *= 2;
		screen.moneyLabel.setValue(screen.game.winnings);
		screen.uiHandler.sendEmptyMessageDelayed(0, 500);
	}
	
}
