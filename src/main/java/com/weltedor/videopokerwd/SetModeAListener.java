/*
 * Picks the first mode for the round. It switches off the cash out, deal and draw buttons until
 * DealHandler turns them back on, stores tileModeOne in counterX and reveals the card 10 ms later.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class SetModeAListener implements View.OnClickListener {

	final PokerLayout activity;
	
	SetModeAListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.vibrationEnabled) 
			activity.vibrator.vibrate(100);
		
		activity.cashOutButton.setActive(false);
		activity.dealButton.setActive(false);
		activity.drawButton.setActive(false);
		
		activity.counterX = PokerLayout.tileModeOne;
		activity.showCardHandler.sendEmptyMessageDelayed(0, 10);
	}
}
