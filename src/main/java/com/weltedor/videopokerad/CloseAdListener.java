/*
 * Plays a click sound when sound is enabled, then asks the game activity to show its exit dialog.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class CloseAdListener implements View.OnClickListener {
	final GameBoardView panel;

	CloseAdListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		panel.game.showExitDialog();
	}
}
