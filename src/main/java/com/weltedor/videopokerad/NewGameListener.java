/*
 * While drawShown is clear, the click stops auto-play and its countdown, hides the highlight and
 * calls showDraw, and queues the result and overlay handlers so the ad popup is hidden and then
 * shown again.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class NewGameListener implements View.OnClickListener {
	final GameBoardView panel;

	NewGameListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (!panel.drawShown) {
			panel.resultHandler.sendEmptyMessageDelayed(0, 10L);
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_8);
			}
			panel.autoPlay = false;
			panel.timerButton.setState(panel.autoPlay);
			// Removing the countdown message cancels any auto-play tick that is already queued.
			panel.countdownHandler.removeMessages(0);
			panel.highlightImage.setVisibility(View.INVISIBLE);
			panel.showDraw();
			panel.hideOverlayHandler.sendEmptyMessageDelayed(0, 10L);
		}
	}
}
