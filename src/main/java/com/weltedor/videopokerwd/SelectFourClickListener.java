/*
 * Plays the select sound when sound is on, closes the paytable popup, clears menuShown and
 * switches the layout to tile mode 4.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class SelectFourClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	SelectFourClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.soundEnabled) {PokerLayout.soundPlayer.playSound(PokerLayout.soundPlayer.SOUND_SELECT);}
		game.paytablePopup.dismiss();
		game.menuShown = false;		
		game.setTileMode(4);		
	}
}
