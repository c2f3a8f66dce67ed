/*
 * Each click flips spinStarted and shows it on the spin button; turning it on calls
 * gameState.spin.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class AutoToggleClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;
	
	AutoToggleClickListener(SlotMenuLayout screen){
		
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		
		if (screen.vibrationEnabled){
			SlotMenuLayout.vibrator.vibrate(100);
		}
		
		screen.spinStarted = !screen.spinStarted;
		screen.buttonSpin.setActive(screen.spinStarted);
					
		if (screen.spinStarted){
			screen.gameState.spin();
		}
		else{
			// Turning it off only cancels queued message 0; it makes no call into gameState.
			screen.symbolRefreshHandler.removeMessages(0);
		}
	}
}
