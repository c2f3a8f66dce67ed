/*
 * Replaces infoPopup with the help popup: the info popup is dismissed and its flag cleared before
 * showHelpPopup runs.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class DialogDismissRetryClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	DialogDismissRetryClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.soundEnabled){
			SoundManager.playSound(SoundManager.SOUND_ID_8);
		}
		
		screen.infoPopup.dismiss();
		screen.infoPopupShown = false;
		
		
		screen.showHelpPopup();
		
	}
}
