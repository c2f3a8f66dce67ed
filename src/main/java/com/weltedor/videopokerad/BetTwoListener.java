package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the draw popup, clears drawShown, then sets the bet to 2.
 */
final class BetTwoListener implements View.OnClickListener {
	final GameBoardView panel;

	BetTwoListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_CLOSE);
		}
		panel.drawPopup.dismiss();
		panel.drawShown = false;
		panel.setBet(2);
	}
}
