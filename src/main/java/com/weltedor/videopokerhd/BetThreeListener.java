/*
 * Menu button for tile mode 3: it plays SOUND_4 when sound is on, closes the menu popup, clears
 * resultShowing, then calls setTileMode(3).
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class BetThreeListener implements View.OnClickListener {
	
	final HomeView screen;
	
	BetThreeListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onClick(View v) {
		if (screen.soundOn) {
			SoundManager.play(SoundManager.SOUND_4);
		}
		
		screen.menuPopup.dismiss();
		screen.resultShowing = false;
		screen.setTileMode(3);
	}
}
