/*
 * Handler for the version dialog's OK button; it does nothing, so a click simply dismisses the
 * dialog.
 */
package com.weltedor.videopokerbd;

import android.content.DialogInterface;

final class VersionOkListener implements DialogInterface.OnClickListener {
   final VersionDialogListener dialog;

   VersionOkListener(VersionDialogListener dialog) {
       this.dialog = dialog;
   }

   public void onClick(DialogInterface dialog, int which) {

   }
}
