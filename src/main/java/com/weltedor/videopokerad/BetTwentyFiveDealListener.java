/*
 * Sets the stake to 25 with optional sound and vibration when no bet is placed yet, then lights
 * only the 25 button among the four bet buttons.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class BetTwentyFiveDealListener implements View.OnClickListener {
	final GameBoardView panel;

	BetTwentyFiveDealListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		// With a bet already placed the click is ignored, so no sound, vibration or button change
		// happens.
		if (!panel.adHelper.betPlaced) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_8);
			}
			if (panel.vibrationOn) {
				GameBoardView.vibrator.vibrate(50L);
			}
			panel.adHelper.setBet(25);
			panel.onHelp();
			panel.bet1Button.setState(false);
			panel.bet5Button.setState(false);
			panel.bet10Button.setState(false);
			panel.bet25Button.setState(true);
		}
	}
}
