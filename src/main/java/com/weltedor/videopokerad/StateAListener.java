package com.weltedor.videopokerad;

import android.view.View;

/**
 * Chooses MODE_LOW and turns off the three state buttons DealHandler switched on.
 */
final class StateAListener implements View.OnClickListener {
	final GameBoardView panel;

	StateAListener(GameBoardView owner) {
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
		panel.mode = GameBoardView.MODE_LOW;
		panel.revealHandler.sendEmptyMessageDelayed(0, 10L);
	}
}
