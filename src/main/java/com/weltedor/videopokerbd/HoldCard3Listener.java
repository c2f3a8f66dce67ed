package com.weltedor.videopokerbd;

import android.view.View;

/**
 * On a click, only while holding is allowed, vibrates for 50 ms if enabled and toggles the hold on
 * card 3.
 */
final class HoldCard3Listener implements View.OnClickListener {
	final GameBoardView game;
   
	HoldCard3Listener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
 	  if (game.game.canHold) { 
	     if (game.vibrationOn) {
            game.vibrator.vibrate(50);
         }
         game.game.toggleHold(3);
      }
   }
}
