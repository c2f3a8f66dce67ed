/*
 * Closes the settings popup and clears settingsShown, then opens the rules dialog. Plays a toggle
 * sound when sound is on.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class DialogRetryListener implements View.OnClickListener{
	
	final AppContext gameView;
	
	
	DialogRetryListener(final AppContext vg) {
		gameView = vg;
	}
	
	
	@Override
	public final void onClick(final View v) {
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TOGGLE);
		
		}
		
		gameView.settingsPopup.dismiss();
		gameView.settingsShown = false;
		gameView.showRules();
		
	}
	
}
