package com.weltedor.videopokerbd;

import android.view.View;

/**
 * Closes the help popup, with a sound if sound is on, clears bonusShowing, and switches the board
 * to tile mode 4.
 */
final class SelectTileMode4Listener implements View.OnClickListener {
	final GameBoardView game;
	  
	SelectTileMode4Listener(GameBoardView game) {
		   this.game = game;
	}

	public void onClick(View v)
	{
		if (game.soundOn) {
           game.sound.play(game.sound.SOUND_SLOT_4);
        }
        game.helpPopup.dismiss();
        game.bonusShowing = false;
        game.setTileMode(4);		
	}
}
