/*
 * Click handler that plays the cancel sound if enabled, dismisses the options popup and clears
 * resultShowing, so deal clicks are accepted again.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class DialogCancelListener2 implements View.OnClickListener {

	final HomeView game;

	DialogCancelListener2(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.soundOn) {
			SoundManager.play(SoundManager.SOUND_4);
		}
		game.optionsPopup.dismiss();
		game.resultShowing = false;
	}
}
