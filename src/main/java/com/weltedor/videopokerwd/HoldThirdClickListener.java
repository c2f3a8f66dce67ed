/*
 * Toggles hold on card index 2 through the controller, buzzing 50 ms first if vibration is on;
 * taps do nothing unless canSelect is set.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class HoldThirdClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	HoldThirdClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.controller.canSelect)
		{
		if (game.vibrationEnabled) {PokerLayout.vibrator.vibrate(50);}
		game.controller.toggleHold(2);
		}
	}
}
