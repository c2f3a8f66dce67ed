/*
 * Plays the select sound when sound is on, closes the paytable popup, and clears the layout's
 * shared menuShown flag.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class DismissClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	DismissClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.soundEnabled) {PokerLayout.soundPlayer.playSound(PokerLayout.soundPlayer.SOUND_SELECT);}
		game.paytablePopup.dismiss();
		game.menuShown = false;		
	}
}
