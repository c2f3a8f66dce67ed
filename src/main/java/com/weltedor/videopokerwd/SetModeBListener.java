/*
 * Picks the second mode for the round. It switches off the cash out, deal and draw buttons until
 * DealHandler turns them back on, stores tileModeTwo in counterX and reveals the card 10 ms later.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class SetModeBListener implements View.OnClickListener {

	final PokerLayout activity;
	
	SetModeBListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		if (activity.vibrationEnabled) 
			activity.vibrator.vibrate(100);
		
		activity.cashOutButton.setActive(false);
		activity.dealButton.setActive(false);
		activity.drawButton.setActive(false);
		
		activity.counterX = PokerLayout.tileModeTwo;
		activity.showCardHandler.sendEmptyMessageDelayed(0, 10);
	}
}
