/*
 * Closes infoPopup, playing SOUND_ID_4 if sound is on, and clears infoPopupShown so a later spin
 * click can open it again.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class DialogCancelClickListener implements View.OnClickListener {
	
	final SlotMenuLayout screen;

	DialogCancelClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_4);
		}
		screen.infoPopup.dismiss();
		screen.infoPopupShown = false;
	}
}
