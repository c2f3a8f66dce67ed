package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the options popup with the close sound and clears drawShown.
 */
final class CancelDialogListener implements View.OnClickListener {
	final GameBoardView panel;

	CancelDialogListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_4);
		}
		panel.drawPopup.dismiss();
		panel.drawShown = false;
	}
}
