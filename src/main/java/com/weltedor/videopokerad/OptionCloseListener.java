package com.weltedor.videopokerad;

import android.view.View;

/**
 * Closes the options popup, clears drawShown, then shows the table chooser.
 */
final class OptionCloseListener implements View.OnClickListener {
	final GameBoardView panel;

	OptionCloseListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		panel.drawPopup.dismiss();
		// drawShown is shared by both popups; clearing it lets NewGameListener act again.
		panel.drawShown = false;
		panel.showBet();
	}
}
