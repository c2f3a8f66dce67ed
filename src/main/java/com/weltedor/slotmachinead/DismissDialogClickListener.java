/*
 * Closes shopPopup and clears infoPopupShown, the flag SpinClickListener checks, so the spin
 * button responds again.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;

	DismissDialogClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_4);
		}
		screen.shopPopup.dismiss();
		screen.infoPopupShown = false;
	}
}
