/*
 * While the controller allows card selection, a tap gives optional vibration and toggles the hold
 * on card index 4.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class Bet4Listener implements View.OnClickListener {

	final PokerLayout activity;
	
	Bet4Listener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View v) {
		// Taps made outside the selection phase do nothing at all.
		if (activity.controller.canSelect) {
			if (activity.vibrationEnabled) 
				activity.vibrator.vibrate(50);
			activity.controller.toggleHold(4);
		}
	}
}
