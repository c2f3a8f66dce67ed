/*
 * Turns auto play on or off. The busy flag flips, and the auto button is set to match it.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class ToggleAutoListener implements View.OnClickListener {

	final PokerLayout activity;
	
	ToggleAutoListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.soundEnabled) 
			SoundManager.playSound(SoundManager.SOUND_ERROR);
		if (activity.vibrationEnabled) 
			activity.vibrator.vibrate(50);
		
		activity.countdownHandler.removeMessages(0);
		activity.busy = !activity.busy;
		activity.spinButton.setActive(activity.busy);
		// Switching on deals at once and queues a countdown tick 10 ms later. Switching off leaves
		// no tick queued and hides the countdown image.
		if (activity.busy) {
			activity.countdownHandler.sendEmptyMessageDelayed(0, 10);
			activity.controller.deal();
		} else {
			activity.countdownHandler.removeMessages(0);
			activity.highlightImage.setVisibility(View.INVISIBLE);
		}
	}
}
