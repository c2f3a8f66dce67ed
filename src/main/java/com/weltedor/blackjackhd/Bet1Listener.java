/*
 * Click handler for the 1 chip: plays the button sound if enabled, clears the blink on the other
 * bet buttons, blinks this one, then sets and saves a base bet of 1.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class Bet1Listener implements View.OnClickListener {
	final GameView2 gameView;

	Bet1Listener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_BUTTON);

		gameView.bet5Button.setAnimation(null);
		gameView.bet10Button.setAnimation(null);
		gameView.bet50Button.setAnimation(null);
		gameView.bet100Button.setAnimation(null);
		gameView.bet1Button.startAnimation(gameView.blinkAnimation);
		
		gameView.tableView.table.baseBet = 1;
		gameView.activity.saveBetMoney();
	}

}
