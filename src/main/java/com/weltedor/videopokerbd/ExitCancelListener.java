/*
 * Cancel handler for the exit dialog; the click does nothing, so the dialog simply closes and play
 * continues.
 */
package com.weltedor.videopokerbd;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
   final ZVideoPoker activity;

   ExitCancelListener(ZVideoPoker a) {
      activity = a;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
