/*
 * Toggles hold on card index 0 through the controller, buzzing 50 ms first if vibration is on;
 * taps do nothing unless canSelect is set.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class HoldClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	HoldClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.controller.canSelect)
		{
		if (game.vibrationEnabled) {PokerLayout.vibrator.vibrate(50);}
		game.controller.toggleHold(0);
		}
	}
}
