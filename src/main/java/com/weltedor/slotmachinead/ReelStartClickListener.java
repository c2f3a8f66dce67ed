/*
 * Vibrates if enabled and starts a spin; unlike most buttons, it plays no sound and checks no
 * spinning flag.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class ReelStartClickListener implements View.OnClickListener {
	final SlotMenuLayout screen;

	ReelStartClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {
		if (screen.vibrationEnabled){
			SlotMenuLayout.vibrator.vibrate(50);
		}
		screen.gameState.spin();
	}
}
