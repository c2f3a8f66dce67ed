/*
 * Flips the sound setting and shows it on the first draw button. The confirm sound plays only when
 * sound turns on, and then the game saves the new value.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class ToggleSoundListener implements View.OnClickListener {
	final GameBoardView panel;

	ToggleSoundListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		panel.soundOn = (!panel.soundOn);
		panel.drawButtonOne.setState(panel.soundOn);
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		panel.game.saveSoundSetting();
	}
}
