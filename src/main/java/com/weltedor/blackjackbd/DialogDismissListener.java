/*
 * Closes the settings popup, playing a tap sound when sound is on. It clears settingsShown so
 * settings can open again and shows the ad banner, which SettingsOpenListener hid.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener{

	final AppContext gameView;

	DialogDismissListener(final AppContext gameView) {
		this.gameView = gameView;
	}


	@Override
	public final void onClick(final View v) {
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TAP);
		
		}
		
		gameView.settingsPopup.dismiss();
		gameView.settingsShown = false;
		gameView.showAdBanner();

	}

}
