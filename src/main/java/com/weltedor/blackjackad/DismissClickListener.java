/*
 * Click handler that closes the options popup. It plays a sound when sound is on, dismisses the
 * popup, clears the shown flag and shows the banner again.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final BlackjackAdLayout gameView;
	
	DismissClickListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
	}
	
	@Override
	public final void onClick(View v) {
		if(gameView.soundEnabled) {
			SoundManager.play(SoundManager.SOUND_TEN);
		}
		gameView.optionsPopup.dismiss();
		gameView.optionsShown = false; 
		gameView.showBanner();
	}

}
