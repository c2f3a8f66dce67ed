package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class SymbolRefreshHandler extends Handler{
	
	final SlotMenuLayout screen;
	
	public SymbolRefreshHandler(SlotMenuLayout screen){
		super();
		this.screen = screen;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Removes queued copies of message 0, so several posts lead to a single refresh.
		removeMessages(0);
		screen.retryButton.setVisibility(View.INVISIBLE);
		screen.column0Toggle.setVisibility(View.INVISIBLE);
		screen.column1Toggle.setVisibility(View.INVISIBLE);
		screen.column2Toggle.setVisibility(View.INVISIBLE);
		
		// Out of winnings: take 5 from the credits (refilling to 1000 when empty) and reset winnings to 5
		if (screen.gameState.winnings <= 0){
			if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_REFILL);
			
			// Example: credits of 100 become 95. Credits of 3 become -2, which is at or below 0,
			// so they reset to 1000.
			screen.gameState.credits -= 5;
			if (screen.gameState.credits <= 0){
				screen.gameState.credits = 1000;
			
			}
			screen.gameState.winnings = 5;
			
			// labelBet shows the winnings and labelWin shows the credits.
			screen.labelBet.setValue(screen.gameState.winnings);
			screen.labelWin.setValue(screen.gameState.credits);
			
		}
		
		screen.highlightView.setVisibility(View.INVISIBLE);
		screen.symbolView.setVisibility(View.INVISIBLE);
		// nextInt(6) yields 0 to 5, so the default branch is never taken.
		screen.symbolIndex = screen.random.nextInt(6);
		
		switch (screen.symbolIndex){
			case 0:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground0);
			break;
			case 1:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground1);
			break;
			case 2:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground2);
			break;
			case 3:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground3);
			break;
			case 4:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground4);
			break;	
			case 5:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground5);
			break;
			default:
				screen.symbolView.setBackgroundResource(DrawableIds.symbolBackground0);
			break;
		}
		
		// All three reel toggles are checked again, undoing the unchecking done by the bonus
		// listeners.
		screen.reelToggle1.setChecked(true);
		screen.reelToggle2.setChecked(true);
		screen.reelToggle3.setChecked(true);
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_BONUS);
			
	}
}
