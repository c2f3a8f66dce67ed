/*
 * Menu button for tile mode 2: plays SOUND_4 when sound is on, closes the menu popup, clears
 * resultShowing, then calls setTileMode(2).
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class BetTwoListener implements View.OnClickListener {
	
	final HomeView screen;
	
	BetTwoListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.soundOn) {
			SoundManager.play(SoundManager.SOUND_4);
		}
		
		screen.menuPopup.dismiss();
		screen.resultShowing = false;
		screen.setTileMode(2);
	}
}
