/*
 * Click handler that plays the click sound if enabled, then asks the activity to show its exit
 * dialog.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {

	final HomeView game;

	ConfirmClickListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		if (game.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		game.game.showExitDialog();
	}
}
