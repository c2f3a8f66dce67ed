/*
 * On a click, vibrates for 50 ms if vibration is on, then tells the table to deal a new hand.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class DrawListener implements View.OnClickListener {
	final GameBoardView game;
   
	DrawListener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
      if (game.vibrationOn) {
         game.vibrator.vibrate(50);
      }
      game.game.deal();
   }
}
