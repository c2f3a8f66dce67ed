/*
 * While gameState.retryAvailable is set, each click flips the lock on column 0 and shows it on
 * reelButton1; otherwise clicks do nothing.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class OptionToggle1ClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	OptionToggle1ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if ( screen.gameState.retryAvailable){
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
		screen.gameState.column0Locked = !screen.gameState.column0Locked;
		screen.reelButton1.setActive(screen.gameState.column0Locked);
		}
	}
}
