/*
 * Cancel button of the menu popup: plays SOUND_4 when sound is on, closes the popup and clears
 * resultShowing without changing any setting.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	
	final HomeView screen;
	
	DialogCancelListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.soundOn) {
			SoundManager.play(SoundManager.SOUND_4);
		}
		
		screen.menuPopup.dismiss();	
		screen.resultShowing = false;
	}
}
