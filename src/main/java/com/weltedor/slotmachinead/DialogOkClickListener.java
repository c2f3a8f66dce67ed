/*
 * Replaces infoPopup with the shop popup: the info popup is dismissed and its flag cleared before
 * showShopPopup runs.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class DialogOkClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	DialogOkClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		
		screen.infoPopup.dismiss();
		screen.infoPopupShown = false;
		
		
		screen.showShopPopup();
		
	}
}
