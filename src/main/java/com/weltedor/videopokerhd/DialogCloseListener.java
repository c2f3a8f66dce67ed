/*
 * Close button of the options popup: plays SOUND_8 when sound is on, dismisses the options popup
 * and clears resultShowing before reopening the menu popup.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
	
	final HomeView screen;
	
	DialogCloseListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		
		screen.optionsPopup.dismiss();	
		screen.resultShowing = false;
		screen.showMenuPopup();
	}
}
