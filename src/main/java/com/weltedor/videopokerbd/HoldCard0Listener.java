package com.weltedor.videopokerbd;

import android.view.View;

/**
 * On a click, only while holding is allowed, vibrates for 50 ms if enabled and toggles the hold on
 * card 0.
 */
final class HoldCard0Listener implements View.OnClickListener {
	final GameBoardView game;
   
	HoldCard0Listener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
	  if (game.game.canHold) {
         if (game.vibrationOn) {
            game.vibrator.vibrate(50);
         }
         game.game.toggleHold(0);
      }
   }
}
