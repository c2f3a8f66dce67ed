/*
 * Gives a 50 ms buzz when vibration is enabled, then asks the ad helper to collect winnings.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class HoldListener implements View.OnClickListener {
	final GameBoardView panel;

	HoldListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(50L);
		}
		panel.adHelper.collectWinnings();
	}
}
