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
			SoundManager.playSound(SoundManager.SOUND_CLICK);
		}
		
		if (screen.vibrationEnabled){
			SlotMenuLayout.vibrator.vibrate(100);
		}
		
		screen.autoSpin = !screen.autoSpin;
		screen.buttonSpin.setChecked(screen.autoSpin);
					
		// Turning auto-spin on starts a spin at once. Turning it off drops any queued symbol
		// refresh message.
		if (screen.autoSpin){
			screen.gameState.spin();
		}
		else{
			screen.symbolRefreshHandler.removeMessages(0);
		}
	}
}
