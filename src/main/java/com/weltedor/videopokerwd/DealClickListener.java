/*
 * Button handler that buzzes for 50 ms when vibration is enabled, then starts a deal through the
 * controller.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class DealClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	DealClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.vibrationEnabled) {PokerLayout.vibrator.vibrate(50);}
		game.controller.deal();
	}
}
