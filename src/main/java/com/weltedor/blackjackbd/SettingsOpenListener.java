/*
 * Opens the settings popup only while settingsShown is false, so a tap while settings are already
 * open does nothing. It hides the ad banner first and plays a toggle sound when sound is on.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class SettingsOpenListener implements View.OnClickListener{
	
	final AppContext gameView;
	
	
	SettingsOpenListener(final AppContext vg) {
		gameView = vg;
	}
	
	
	@Override
	public final void onClick(final View v) {
		if (!gameView.settingsShown) {
		
			if (gameView.soundOn) {
				
				AppContext.soundManager.playSound(SoundPlayer.SOUND_TOGGLE);			
			
			}
			
			gameView.hideAdBanner();
			gameView.showSettings();
		}
		
	}
	
}
