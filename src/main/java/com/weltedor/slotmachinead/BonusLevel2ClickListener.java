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
		
		// Same steps as the first bonus listener, but this one selects TILE_MODE_ALT.
		screen.reelToggle1.setChecked(false);
		screen.reelToggle2.setChecked(false);
		screen.reelToggle3.setChecked(false);
		screen.tileMode = SlotMenuLayout.TILE_MODE_ALT;
		screen.tileHandler.sendEmptyMessageDelayed(0, 10);
	}
}
