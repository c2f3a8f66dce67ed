/*
 * Turns auto-play on or off from the timer button, with optional click sound and vibration.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class ToggleTimerListener implements View.OnClickListener {
	final GameBoardView panel;

	ToggleTimerListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(50L);
		}
		// The countdown is cleared before the flip, so turning auto-play on never leaves two ticks
		// queued.
		panel.countdownHandler.removeMessages(0);
		panel.autoPlay = !panel.autoPlay;
		panel.timerButton.setState(panel.autoPlay);
		// Turning auto-play on starts the countdown and deals a hand at once; turning it off also
		// hides the highlight.
		if (panel.autoPlay) {
			panel.countdownHandler.sendEmptyMessageDelayed(0, 10L);
			panel.adHelper.dealHand();
		} else {
			panel.countdownHandler.removeMessages(0);
			panel.highlightImage.setVisibility(View.INVISIBLE);
		}
	}
}
