package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the table chooser, clears drawShown, then sets table 4.
 */
final class BetFourListener implements View.OnClickListener {
	final GameBoardView panel;

	BetFourListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_4);
		}
		panel.betPopup.dismiss();
		panel.drawShown = false;
		panel.setTileMode(4);
	}
}
