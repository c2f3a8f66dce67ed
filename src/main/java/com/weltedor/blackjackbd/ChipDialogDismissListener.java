/*
 * Closes the rules popup without changing the tile mode. Plays a tap sound when sound is on and
 * clears settingsShown, so SettingsOpenListener will open settings again.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class ChipDialogDismissListener implements View.OnClickListener{

	final AppContext gameView;

	ChipDialogDismissListener(final AppContext vg) {
		gameView = vg;
	}


	@Override
	public final void onClick(final View v) {
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TAP);
		
		}
		
		gameView.rulesPopup.dismiss();
		gameView.settingsShown = false;

	}

}
