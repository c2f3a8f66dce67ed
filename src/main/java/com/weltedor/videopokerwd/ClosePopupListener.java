/*
 * Closes the menu popup, with a click sound if sound is enabled, then shows the options panel. It
 * also clears menuShown, so StartAutoListener can open the menu again.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class ClosePopupListener implements View.OnClickListener {
	
	final PokerLayout activity;
	
	ClosePopupListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.soundEnabled) 
			SoundManager.playSound(SoundManager.SOUND_ERROR);
		
		activity.menuPopup.dismiss();
		activity.menuShown = false;
		activity.showOptionsPanel();
	}
}
