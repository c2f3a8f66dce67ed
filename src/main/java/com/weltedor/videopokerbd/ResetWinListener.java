/*
 * Restarts play after a finished game, but only when game.needsRedraw is set. It starts
 * timerHandler, unpauses the board and stops its bonus countdown, resets the streak (pendingDelay)
 * and best (selectedIndex), shows the stats popup, and posts resultHandler.
 */
package com.weltedor.videopokerbd;

import android.view.View;
import android.widget.ImageView;

final class ResetWinListener implements View.OnClickListener
{
	// Variables
	final GameBoardView screen;
	
	// Constructor
	ResetWinListener(GameBoardView resetWinScreen)
	{
		// Constructor
		screen = resetWinScreen;
	};
	
	// Method that gets called when button is pressed
	public final void onClick(View view)
	{
		if(screen.game.needsRedraw)
		{
			screen.timerHandler.sendEmptyMessageDelayed(0, 10);
			
			screen.paused = false;
			screen.centerActionButton.setState(screen.paused);
			screen.bonusHandler.removeMessages(0);
			screen.highlightImage.setVisibility(ImageView.INVISIBLE);
			
			if(screen.vibrationOn)
				GameBoardView.vibrator.vibrate(100);
			
			screen.pendingDelay = 0;
			screen.selectedIndex = 0;
			// Both labels read 0 here, since the counters were just cleared.
			screen.messageText.setText("WIN = "+screen.pendingDelay);
			screen.subMessageText.setText("BEST = "+screen.selectedIndex);
			screen.showStatsPopup();
			
			screen.resultHandler.sendEmptyMessageDelayed(0, 10);
		}
	};
};
