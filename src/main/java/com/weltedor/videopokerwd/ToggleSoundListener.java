/*
 * Flips the sound setting, updates the first option button to match and saves the setting through
 * the game activity. The confirming click plays only when sound has just been turned on.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class ToggleSoundListener implements View.OnClickListener {

	final PokerLayout activity;
	
	ToggleSoundListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.soundEnabled = !activity.soundEnabled;
		activity.firstOptionButton.setActive(activity.soundEnabled);
		if (activity.soundEnabled) {
			SoundManager.playSound(SoundManager.SOUND_ERROR);
		}
		activity.game.saveSoundOption();
	}
}
