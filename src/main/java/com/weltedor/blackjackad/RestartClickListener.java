/*
 * Click handler that plays a sound if enabled, closes the options popup, clears its shown flag and
 * then opens the shop through the layout.
 */
package com.weltedor.blackjackad;

import android.view.View;

final class RestartClickListener implements View.OnClickListener {

	final BlackjackAdLayout gameView;
	
	RestartClickListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
	}
	
	@Override
	public final void onClick(View v) {
		if(gameView.soundEnabled) {
			SoundManager.play(SoundManager.SOUND_EIGHT);
		}
		gameView.optionsPopup.dismiss();
		gameView.optionsShown = false;
		gameView.showShop();
	}

}
