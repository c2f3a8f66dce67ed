/*
 * Acts only when the ad helper reports needsRedraw. It stops auto-play, resets the win and best
 * counters to zero, shows the settings screen, and queues the ad popup to be hidden and then shown
 * again.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class ResetWinListener implements View.OnClickListener {
	final GameBoardView panel;

	ResetWinListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.adHelper.needsRedraw) {
			panel.resultHandler.sendEmptyMessageDelayed(0, 10L);
			panel.autoPlay = false;
			panel.timerButton.setState(panel.autoPlay);
			// Cancels any queued auto-play tick so it cannot fire after auto-play is switched off.
			panel.countdownHandler.removeMessages(0);
			panel.highlightImage.setVisibility(View.INVISIBLE);
			if (panel.vibrationOn) {
				GameBoardView.vibrator.vibrate(100L);
			}
			panel.winCount = 0;
			panel.bestWin = 0;
			// Both labels are rewritten right away because the counters are shown only through
			// these texts.
			panel.winText.setText("WIN = " + panel.winCount);
			panel.bankText.setText("BEST = " + panel.bestWin);
			panel.showSettings();
			panel.hideOverlayHandler.sendEmptyMessageDelayed(0, 10L);
		}
	}
}
