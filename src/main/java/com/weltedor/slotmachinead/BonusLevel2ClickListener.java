/*
 * Vibrates if enabled, turns off the three bet popup buttons, stores the chosen mode in retryCount
 * and posts to blinkHandler.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class BonusLevel2ClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	BonusLevel2ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.vibrationEnabled){
			SlotMenuLayout.vibrator.vibrate(100);
		}
		
		// Same steps as the first bonus listener, but this one selects modeTwo.
		screen.betPopupButton1.setActive(false);
		screen.betPopupButton2.setActive(false);
		screen.betPopupButton3.setActive(false);
		screen.retryCount = SlotMenuLayout.modeTwo;
		// The 10 ms delay lets blinkHandler run after this click returns, with the buttons already
		// off.
		screen.blinkHandler.sendEmptyMessageDelayed(0, 10);
	}
}
