/*
 * Click handler that closes the options popup, clears resultShowing and then opens the confirm
 * popup, playing the click sound if enabled.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

	final HomeView game;

	DialogDismissListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		game.optionsPopup.dismiss();
		game.resultShowing = false;
		game.showConfirmPopup();
	}
}
