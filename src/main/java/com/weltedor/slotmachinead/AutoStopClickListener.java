/*
 * A click does nothing unless gameState.needsRedraw is set; then it ends the running spin mode and
 * opens the bet popup.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class AutoStopClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;
	
	AutoStopClickListener(SlotMenuLayout screen){
		
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		
		
		if (screen.gameState.needsRedraw){
			screen.spinStarted = false;
			screen.buttonSpin.setActive(screen.spinStarted);
			// Drops a queued symbol refresh so it cannot fire after this stop.
			screen.symbolRefreshHandler.removeMessages(0);
			if (screen.vibrationEnabled) SlotMenuLayout.vibrator.vibrate(100);
			
			screen.showBetPopup();
		}
		
	}
}
