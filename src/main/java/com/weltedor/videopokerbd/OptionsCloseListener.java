/*
 * Closes the options popup, with a sound if sound is enabled, clears bonusShowing, and then opens
 * the help popup in its place.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class OptionsCloseListener implements View.OnClickListener {
	final GameBoardView game;
   
	OptionsCloseListener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
      if (game.soundOn) {
         game.sound.play(game.sound.SOUND_SLOT_8);
      }
      game.optionsPopup.dismiss();
      game.bonusShowing = false;
      game.showHelpPopup();
   }
}
