package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the draw popup and clears drawShown, leaving the bet unchanged.
 */
final class DialogDismissListener implements View.OnClickListener {
	final GameBoardView panel;

	DialogDismissListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_CLOSE);
		}
		panel.drawPopup.dismiss();
		panel.drawShown = false;
	}
}
