/*
 * Dialog button handler with an empty onClick; the machine reference it holds is not used here.
 */
package com.weltedor.slotmachinehd;

import android.content.DialogInterface;

final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final ZSlotMachine machine;

    EmptyDialogClickListener(ZSlotMachine machine) {
        this.machine = machine;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int whichButton) {
    }

}
