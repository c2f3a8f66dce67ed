package com.weltedor.videopokerad;

import android.view.View;

/**
 * Selects a bet of 10; the four bet buttons act as a radio group.
 */
final class BetTenDealListener implements View.OnClickListener {
	final GameBoardView panel;

	BetTenDealListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onClick(View view) {
		// While a bet is placed, the tap is ignored without sound or vibration.
		if (!panel.adHelper.betPlaced) {
			if (panel.soundOn) {
				SoundManager.playSound(SoundManager.SOUND_TAP);
			}
			if (panel.vibrationOn) {
				GameBoardView.vibrator.vibrate(50L);
			}
			panel.adHelper.setBet(10);
			panel.updateOffsets();
			panel.bet1Button.setToggled(false);
			panel.bet5Button.setToggled(false);
			panel.bet10Button.setToggled(true);
			panel.bet25Button.setToggled(false);
		}
	}
}
