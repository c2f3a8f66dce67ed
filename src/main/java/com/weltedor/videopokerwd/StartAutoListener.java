/*
 * Works only while the menu is not shown; taps made with the menu open are ignored. A tap stops
 * auto play and its countdown, plays a click sound if sound is enabled, opens the menu and pokes
 * the animator and touch handlers.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class StartAutoListener implements View.OnClickListener {
	
	final PokerLayout activity;
	
	StartAutoListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		
		if (!activity.menuShown) {
			activity.animator.sendEmptyMessageDelayed(0, 10);
			if (activity.soundEnabled) 
				SoundManager.playSound(SoundManager.SOUND_ERROR);
			activity.busy = false;
			activity.spinButton.setActive(activity.busy);
			activity.countdownHandler.removeMessages(0);
			activity.highlightImage.setVisibility(View.INVISIBLE);
			activity.showMenu(); 
			activity.touchListener.sendEmptyMessageDelayed(0, 10);
		}
	}
}
