/*
 * Replaces infoPopup with the rank popup: the info popup is dismissed and its flag cleared before
 * showRankPopup runs.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class DialogOkRedrawClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	DialogOkRedrawClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		
		screen.infoPopup.dismiss();
		screen.infoPopupShown = false;
		
		
		screen.showRankPopup();
		
	}
}
