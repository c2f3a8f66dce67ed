/*
 * Closes rankPopup and clears infoPopupShown, the same flag the info popup uses, so the spin
 * button responds again.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class DismissAltDialogClickListener implements View.OnClickListener{

	final SlotMenuLayout screen;

	DismissAltDialogClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_4);
		}
		screen.rankPopup.dismiss();
		screen.infoPopupShown = false;
	}
}
