/*
 * On a click, vibrates for 50 ms if vibration is enabled and calls the table's initStatic.
 */
package com.weltedor.videopokerbd;

import android.view.View;

final class ResetListener implements View.OnClickListener {
	final GameBoardView game;
   
	ResetListener(GameBoardView game) {
	   this.game = game;
   }

   public void onClick(View v)
   {
      if (game.vibrationOn) {
         game.vibrator.vibrate(50);
      }
      game.game.initStatic();
   }
}
