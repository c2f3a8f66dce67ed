/*
 * Click handler for the 5 chip: plays the button sound if enabled, clears the blink on the other
 * bet buttons, blinks this one, then sets and saves a base bet of 5.
 */
package com.weltedor.blackjackhd;

import android.view.View;

final class Bet5Listener implements View.OnClickListener {
	final GameView2 gameView;

	Bet5Listener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onClick(View v) {
		if (gameView.soundOn) 
			SoundManager.play(SoundManager.SOUND_BUTTON);

		gameView.bet1Button.setAnimation(null);
		gameView.bet10Button.setAnimation(null);
		gameView.bet50Button.setAnimation(null);
		gameView.bet100Button.setAnimation(null);
		gameView.bet5Button.startAnimation(gameView.blinkAnimation);
		
		gameView.tableView.table.baseBet = 5;
		gameView.activity.saveBetMoney();
	}

}
