/*
 * Chooses tile mode 2 from the rules popup. It plays a tap sound when sound is on, closes the
 * popup, clears settingsShown and calls setTileMode(2).
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class ChipTwoListener implements View.OnClickListener{

	final AppContext gameView;

	ChipTwoListener(final AppContext vg) {
		gameView = vg;
	}


	@Override
	public final void onClick(final View v) {
		
		if (gameView.soundOn) {
			
			AppContext.soundManager.playSound(SoundPlayer.SOUND_TAP);
		
		}
		
		gameView.rulesPopup.dismiss();
		gameView.settingsShown = false;
		gameView.setTileMode(2);
		
	}

}
