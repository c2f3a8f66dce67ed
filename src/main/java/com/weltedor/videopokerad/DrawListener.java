/*
 * Gives a 50 ms buzz when vibration is enabled, then asks the ad helper to deal a hand.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class DrawListener implements View.OnClickListener {
	final GameBoardView panel;

	DrawListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(50L);
		}
		panel.adHelper.dealHand();
	}
}
