/*
 * Each click hides the bet popup, with no sound, vibration or state check.
 */
package com.weltedor.slotmachinead;

import android.view.View;

final class ResetClickListener implements View.OnClickListener {

	final SlotMenuLayout screen;

	ResetClickListener(SlotMenuLayout screen){

		this.screen = screen;
	}

	@Override
	public final void onClick(View v) {

		screen.hideBetPopup();
	}
}
