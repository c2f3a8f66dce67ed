/*
 * While gameState.retryAvailable is set, each click flips the lock on column 1 and shows it on
 * reelButton2; otherwise clicks do nothing.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class OptionToggle2ClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	OptionToggle2ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if ( screen.gameState.retryAvailable){
		if (screen.soundEnabled) SoundManager.playSound(SoundManager.SOUND_ID_8);
		screen.gameState.column1Locked = !screen.gameState.column1Locked;
		screen.reelButton2.setActive(screen.gameState.column1Locked);
		}
	}
}
