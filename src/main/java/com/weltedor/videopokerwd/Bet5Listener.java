/*
 * Handles taps on the 5 bet button. Outside a deal it gives sound and vibration feedback when
 * these are enabled, sets the controller bet to 5 and reports the first action to the activity.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class Bet5Listener implements View.OnClickListener {

	final PokerLayout activity;
	
	Bet5Listener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View v) {
		// Bet changes are ignored while controller.dealing is true, so the stake cannot change in
		// the middle of a hand.
		if (!activity.controller.dealing) {
			if (activity.soundEnabled) 
				SoundManager.playSound(SoundManager.SOUND_ERROR);
			if (activity.vibrationEnabled) 
				activity.vibrator.vibrate(50);
			activity.controller.setBet(5);
			activity.onFirstAction();
			
			// Only the 5 button is left active, so the four bet buttons always match the bet just
			// set.
			activity.betOneButton.setActive(false);
			activity.betFiveButton.setActive(true);
			activity.betTenButton.setActive(false);
			activity.betTwentyFiveButton.setActive(false);
		}
	}
}
