/*
 * Button handler that buzzes for 50 ms when vibration is on, then asks the controller to collect
 * the pending win.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class BetClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	BetClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.vibrationEnabled) {PokerLayout.vibrator.vibrate(50);}
		game.controller.collectWin();
	}
}
