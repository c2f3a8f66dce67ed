package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class to finish a spin.
 */
public final class TimerHandler extends Handler {

    /** Instance of the SlotMachineView. */
    final SlotMachineView host;

    /** The constructor. */
    public TimerHandler(SlotMachineView slotMachineViewInstance) {
        host = slotMachineViewInstance;
    }

    /** Handle a finished spin. */
    @Override
    public final void handleMessage(Message m) {
        removeMessages(0);
        host.finishSpin();
    }
}
