/*
 * Closes rankPopup, clears infoPopupShown and switches the screen to tile mode 2.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class BetSelect2ClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;

	BetSelect2ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		
		
		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_4);
		}
		screen.rankPopup.dismiss();
		// Clearing the flag lets SpinClickListener open the info popup again.
		screen.infoPopupShown = false;
		
		screen.applyTileMode(2);
		
		
		
	}
}
