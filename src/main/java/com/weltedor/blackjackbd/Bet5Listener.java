/*
 * Click handler for the 5 bet button. It plays a tap sound when sound is on and clears the other
 * four bet buttons' animations so only this one blinks. It then sets the bet amount to 5 and saves
 * it through saveBetMoney.
 */
package com.weltedor.blackjackbd;

import android.view.View;

final class Bet5Listener implements View.OnClickListener {

	final AppContext gameView;

	Bet5Listener(final AppContext vg) {

		gameView = vg;

	}


	@Override
	public final void onClick(final View v) {
		
		if (gameView.soundOn) {

			AppContext.soundManager.playSound(SoundPlayer.SOUND_TAP);

		}
		
		gameView.bet1Button.setAnimation(null);
		gameView.bet10Button.setAnimation(null);
		gameView.bet50Button.setAnimation(null);
		gameView.bet100Button.setAnimation(null);
		gameView.bet5Button.startAnimation(
				gameView.blinkAnimation);
		gameView.table.game.betAmount = 5;
		gameView.game.saveBetMoney();

	}

}
