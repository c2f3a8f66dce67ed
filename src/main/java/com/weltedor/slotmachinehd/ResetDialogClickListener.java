/*
 * Dialog button handler that calls machine.exitGame for any button, since whichButton is not
 * checked.
 */
package com.weltedor.slotmachinehd;

import android.content.DialogInterface;

final class ResetDialogClickListener implements DialogInterface.OnClickListener {
        final ZSlotMachine machine;

        ResetDialogClickListener(ZSlotMachine machine) {
            this.machine = machine;
        }

        @Override
        public final void onClick(final DialogInterface dialog, final int whichButton) {
            machine.exitGame();
        }
    }
