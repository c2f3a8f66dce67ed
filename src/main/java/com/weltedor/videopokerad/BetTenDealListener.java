/*
 * Sets the stake to 10 with optional sound and vibration when no bet is placed yet, then lights
 * only the 10 button among the four bet buttons.
 */
package com.weltedor.videopokerad;

import android.view.View;

final class BetTenDealListener implements View.OnClickListener {
	final GameBoardView panel;

	BetTenDealListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		// The whole body is skipped once a bet is placed, so the stake and the button lights stay
		// as they are.
		if (!panel.adHelper.betPlaced) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_8);
			}
			if (panel.vibrationOn) {
				GameBoardView.vibrator.vibrate(50L);
			}
			panel.adHelper.setBet(10);
			panel.onHelp();
			panel.bet1Button.setState(false);
			panel.bet5Button.setState(false);
			panel.bet10Button.setState(true);
			panel.bet25Button.setState(false);
		}
	}
}
