/*
 * On its message, clears other queued messages and hides the ad popup, so several posts close it
 * only once.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

final class ResetHandler extends Handler {

    final SlotMachineView owner;

    ResetHandler(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void handleMessage(final Message message) {
        this.removeMessages(0);
        owner.hideAdPopup();
    }
}
