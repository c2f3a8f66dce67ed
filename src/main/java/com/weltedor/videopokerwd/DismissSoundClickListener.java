/*
 * Plays the error sound when sound is on, closes the menu popup and clears menuShown before
 * calling showPaytable, so that call already sees the flag as false.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class DismissSoundClickListener implements View.OnClickListener 
{
	final PokerLayout game;
	
	DismissSoundClickListener (PokerLayout _game) {
		game = _game;
	}
	
	public final void onClick(View arg0) 
	{
		if (game.soundEnabled) {PokerLayout.soundPlayer.playSound(PokerLayout.soundPlayer.SOUND_ERROR);}		
		game.menuPopup.dismiss();
		game.menuShown = false;
		game.showPaytable();
	}
}
