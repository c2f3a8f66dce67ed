/*
 * Handles the version dialog's OK button with an empty onClick; it keeps the listener that created
 * it but does not use it.
 */
package com.weltedor.slotmachinehd;

import android.content.DialogInterface;

final class VersionDialogOkListener implements DialogInterface.OnClickListener {
    final VersionDialogClickListener parent;

    VersionDialogOkListener(VersionDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
    }

}
