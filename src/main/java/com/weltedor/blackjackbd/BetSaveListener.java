/*
 * Closes the settings popup and clears settingsShown so settings can be opened again, then shows
 * the info dialog. Plays a toggle sound when sound is on.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class BetSaveListener implements View.OnClickListener {

	final AppContext gameView;

	BetSaveListener(final AppContext vg) {

		gameView = vg;
	
	}


	@Override
	public final void onClick(final View v) {
		
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TOGGLE);
		
		}
		
		gameView.settingsPopup.dismiss();
		gameView.settingsShown = false;
		gameView.showInfo();
	
	}

}
