/*
 * Closes the menu popup, with a select sound if sound is enabled, and clears menuShown so
 * StartAutoListener will open the menu again.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class DismissPopupListener implements View.OnClickListener {

	final PokerLayout activity;
	
	DismissPopupListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.soundEnabled) 
			SoundManager.playSound(SoundManager.SOUND_SELECT);
		activity.menuPopup.dismiss();
		activity.menuShown = false;
	}
}
