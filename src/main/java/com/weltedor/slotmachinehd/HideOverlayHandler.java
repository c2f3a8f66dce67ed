/*
 * On its message, drops any other queued messages, hides headerImage and shows the ad popup, so
 * repeated posts act once.
 */
package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class HideOverlayHandler extends Handler {

    final SlotMachineView owner;

    HideOverlayHandler(SlotMachineView view) {
        owner = view;
    }

    @Override
    public void handleMessage(final Message message) {
        this.removeMessages(0);
        owner.headerImage.setVisibility(View.INVISIBLE);
        owner.showAdPopup();
    }
}
