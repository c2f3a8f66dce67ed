package com.weltedor.videopokerad;

import android.view.View;

/**
 * Chooses MODE_HIGH and turns off the three state buttons DealHandler switched on.
 */
final class StateBListener implements View.OnClickListener {
	final GameBoardView panel;

	StateBListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(100L);
		}
		panel.stateAButton.setState(false);
		panel.stateBButton.setState(false);
		panel.panelActionButton.setState(false);
		// Mode is set before revealHandler's message is posted, so the handler reads the new value.
		panel.mode = GameBoardView.MODE_HIGH;
		panel.revealHandler.sendEmptyMessageDelayed(0, 10L);
	}
}
