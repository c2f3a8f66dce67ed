/*
 * Closes the help popup, playing a sound when sound is on, and clears the board's bonusShowing
 * flag.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class PanelCloseListener implements View.OnClickListener {
	final GameBoardView game;
   
	PanelCloseListener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
    	if (game.soundOn) {
           game.sound.play(game.sound.SOUND_SLOT_4);
        }
        game.helpPopup.dismiss();
        game.bonusShowing = false;
   }
}
