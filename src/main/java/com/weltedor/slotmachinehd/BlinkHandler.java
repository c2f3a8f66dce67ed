package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler class to show the spin popup image.
 */
public final class BlinkHandler extends Handler {

    /** Instance of the SlotMachineView. */
    final SlotMachineView host;

    /** The constructor. */
    public BlinkHandler(SlotMachineView slotMachineViewInstance) {
        host = slotMachineViewInstance;
    }

    /** Show the popup image and start the flash handler. */
    @Override
    public final void handleMessage(Message m) {
        removeMessages(0);

        if (host.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_10);
        host.spinPopupImage.setVisibility(View.VISIBLE);
        host.flashHandler.sendEmptyMessageDelayed(0, 100);
    }
}
