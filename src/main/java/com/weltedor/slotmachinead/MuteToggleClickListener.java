/*
 * Flips soundEnabled, shows it on infoToggle1, plays the click sound only when sound has just been
 * turned on, and persists the setting through saveSound.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class MuteToggleClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;
	
	MuteToggleClickListener(SlotMenuLayout screen){
		
		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		screen.soundEnabled = !screen.soundEnabled;
		screen.infoToggle1.setActive(screen.soundEnabled);
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
		screen.slotMachine.saveSound();
	}
}
