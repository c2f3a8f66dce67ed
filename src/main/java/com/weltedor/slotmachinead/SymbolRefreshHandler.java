/*
 * On each message it hides the left panel and reel buttons, tops up winnings when they have run
 * out, picks one of six random backgrounds for the bet popup text, and reactivates the three bet
 * popup buttons.
 */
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
		// Queued copies are dropped, so a burst of posts runs this only once.
		removeMessages(0);
		screen.leftPanel.setVisibility(View.INVISIBLE);
		screen.reelButton1.setVisibility(View.INVISIBLE);
		screen.reelButton2.setVisibility(View.INVISIBLE);
		screen.reelButton3.setVisibility(View.INVISIBLE);
		
		// Out of winnings: take 5 from the credits (refilling to 1000 when empty) and reset winnings to 5
		if (screen.gameState.winnings <= 0){
			if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_1);
			
			// Example: credits of 3 become -2 and are refilled to 1000, while credits of 12 become
			// 7 and stay.
			screen.gameState.credits -= 5;
			if (screen.gameState.credits <= 0){
				screen.gameState.credits = 1000;
			
			}
			screen.gameState.winnings = 5;
			
			// Both labels are updated only in this branch, since nothing else here changes these
			// two values.
			screen.labelWinnings.setValue(screen.gameState.winnings);
			screen.labelCredits.setValue(screen.gameState.credits);
			
		}
		
		screen.betPopupImage.setVisibility(View.INVISIBLE);
		screen.betPopupText.setVisibility(View.INVISIBLE);
		// nextInt(6) returns 0 to 5, and the value stays in pendingRedraws after the switch uses
		// it.
		screen.pendingRedraws = screen.random.nextInt(6);
		
		switch (screen.pendingRedraws){
			case 0:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground0);
			break;
			case 1:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground1);
			break;
			case 2:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground2);
			break;
			case 3:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground3);
			break;
			case 4:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground4);
			break;	
			case 5:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground5);
			break;
			default:
				screen.betPopupText.setBackgroundResource(DrawableIds.symbolBackground0);
			break;
		}
		
		screen.betPopupButton1.setActive(true);
		screen.betPopupButton2.setActive(true);
		screen.betPopupButton3.setActive(true);
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_9);
			
	}
}
