/*
 * Sets the stake to 5 with optional sound and vibration when no bet is placed yet, then lights
 * only the 5 button among the four bet buttons.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class BetFiveDealListener implements View.OnClickListener {
	final GameBoardView panel;

	BetFiveDealListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		// After a bet is placed the stake is locked, so this click changes nothing.
		if (panel.adHelper.betPlaced) {
			return;
		}
		if (panel.soundOn) {
			SoundManager.playSound(SoundManager.SOUND_8);
		}
		if (panel.vibrationOn) {
			GameBoardView.vibrator.vibrate(50L);
		}
		panel.adHelper.setBet(5);
		panel.onHelp();
		panel.bet1Button.setState(false);
		panel.bet5Button.setState(true);
		panel.bet10Button.setState(false);
		panel.bet25Button.setState(false);
	}
}
