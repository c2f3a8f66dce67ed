package com.weltedor.slotmachinead;

import android.view.View;

final class BonusLevel1ClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	BonusLevel1ClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		
		if (screen.vibrationEnabled){
			SlotMenuLayout.vibrator.vibrate(100);
		}
		
		// All three reel toggles are unchecked first; the blink handler reveals the card after
		// 10 ms.
		screen.betPopupButton1.setActive(false);
		screen.betPopupButton2.setActive(false);
		screen.betPopupButton3.setActive(false);
		
		screen.retryCount = SlotMenuLayout.modeOne;
		screen.blinkHandler.sendEmptyMessageDelayed(0, 10);
		
	}
}
