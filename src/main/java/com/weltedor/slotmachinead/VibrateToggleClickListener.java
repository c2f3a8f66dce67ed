/*
 * Plays the click sound if enabled, flips vibrationEnabled, shows the new value on infoToggle2 and
 * persists it through saveVibration.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class VibrateToggleClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;
	
	VibrateToggleClickListener(SlotMenuLayout screen){
		
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
		screen.vibrationEnabled = !screen.vibrationEnabled;
		screen.infoToggle2.setActive(screen.vibrationEnabled);
		screen.slotMachine.saveVibration();
	}
}
