/*
 * Gives a 50 ms buzz when vibration is enabled, then calls the static VideoPokerView.noop; no
 * panel field is touched.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class StaticDrawListener implements View.OnClickListener {
	final GameBoardView panel;

	StaticDrawListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(50L);
		}
		VideoPokerView.noop();
	}
}
