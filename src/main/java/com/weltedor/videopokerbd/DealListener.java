/*
 * On a click, vibrates for 50 ms when vibration is enabled and then asks the table to collect its
 * winnings.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class DealListener implements View.OnClickListener {
	final GameBoardView game;
   
	DealListener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
      if (game.vibrationOn) {
         game.vibrator.vibrate(50);
      }
      game.game.collectWinnings();
   }
}
