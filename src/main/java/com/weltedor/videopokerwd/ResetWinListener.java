/*
 * Acts only when the controller reports needsRedraw. A tap then stops auto play and cancels its
 * countdown, vibrates, resets the current and best streaks to zero with their labels, and shows
 * the help screen.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class ResetWinListener implements View.OnClickListener {

	final PokerLayout activity;
	
	ResetWinListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.controller.needsRedraw) {
			activity.animator.sendEmptyMessageDelayed(0, 10);
			
			activity.busy = false;
			// Setting busy to false also switches the auto button off.
			activity.spinButton.setActive(activity.busy);
			
			activity.countdownHandler.removeMessages(0);
			activity.highlightImage.setVisibility(View.INVISIBLE);
			if (activity.vibrationEnabled) 
				activity.vibrator.vibrate(100);
			activity.winCount = 0;
			// menuSelection holds the best streak, which WinHandler raises, so it is zeroed
			// together with winCount.
			activity.menuSelection = 0;
			activity.messageText.setText("WIN = 0");
			activity.statusText.setText("BEST = " + activity.menuSelection);
			activity.showHelp();
			activity.touchListener.sendEmptyMessageDelayed(0, 10);
		}
	}
}
