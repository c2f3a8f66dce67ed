package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the draw popup, clears drawShown, then sets the bet to 1.
 */
final class BetOneListener implements View.OnClickListener {
	final GameBoardView panel;

	BetOneListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_CLOSE);
		}
		panel.drawPopup.dismiss();
		panel.drawShown = false;
		panel.setBet(1);
	}
}
