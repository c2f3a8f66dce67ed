/*
 * Closes the table chooser with a click sound and clears drawShown, then calls showBet, which
 * opens the table chooser again.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class DismissAndCollectListener implements View.OnClickListener {
	final GameBoardView panel;

	DismissAndCollectListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		panel.betPopup.dismiss();
		panel.drawShown = false;
		panel.showBet();
	}
}
