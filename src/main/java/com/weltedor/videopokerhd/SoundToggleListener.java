/*
 * Click handler that flips soundOn and updates its button. It plays the click only when sound was
 * just turned on, then saves the setting.
 */
package com.weltedor.videopokerhd;

import android.view.View;

final class SoundToggleListener implements View.OnClickListener {

	final HomeView game;

	SoundToggleListener(HomeView game) {
		this.game = game;
	}

	@Override
	public final void onClick(View view) {
		game.soundOn = !game.soundOn;
		game.soundToggleButton.setActive(game.soundOn);
		if (game.soundOn) {
			SoundManager.play(SoundManager.SOUND_8);
		}
		game.game.saveSoundSetting();
	}
}
