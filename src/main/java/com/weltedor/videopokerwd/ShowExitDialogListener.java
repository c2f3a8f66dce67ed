/*
 * Plays the click sound if sound is enabled, then asks the game activity to show its exit dialog.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class ShowExitDialogListener implements View.OnClickListener {
	
	final PokerLayout activity;
	
	ShowExitDialogListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.soundEnabled) 
			SoundManager.playSound(SoundManager.SOUND_ERROR);
		activity.game.showExitDialog();
	}
}
