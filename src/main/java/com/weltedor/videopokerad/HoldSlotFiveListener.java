/*
 * Toggles the hold on the fifth card, at zero-based slot 4. It acts only during the hold phase,
 * and it vibrates only when vibration is enabled.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class HoldSlotFiveListener implements View.OnClickListener {
	final GameBoardView panel;

	HoldSlotFiveListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.adHelper.holdPhase) {
			if (panel.vibrationOn) {
				GameBoardView.vibrator.vibrate(50L);
			}
			panel.adHelper.toggleHold(4);
		}
	}
}
