/*
 * Confirm handler for the exit dialog: a click calls the activity's exitGame, which saves credits
 * and shuts the game down.
 */
package com.weltedor.videopokerbd;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
   final ZVideoPoker activity;

   ExitConfirmListener(ZVideoPoker a) {
      activity = a;
   }

   public void onClick(DialogInterface dialog, int which) {
	   activity.exitGame();
   }
}
