package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the table chooser and clears drawShown, leaving the table unchanged.
 */
final class DialogDismissListener implements View.OnClickListener {
	final GameBoardView panel;

	DialogDismissListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_4);
		}
		panel.betPopup.dismiss();
		panel.drawShown = false;
	}
}
