/*
 * Plays the click sound if it is enabled and asks the activity to show its exit dialog; it changes
 * no game state.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class PanelOpenClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	PanelOpenClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
		screen.slotMachine.showExitDialog();
	}
}
