package com.weltedor.slotmachinehd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler class to pick the next step from the win streak and spin count.
 */
public final class SpinStateHandler extends Handler {

    /** Instance of the SlotMachineView. */
    final SlotMachineView host;

    /** The constructor. */
    public SpinStateHandler(SlotMachineView slotMachineViewInstance) {
        host = slotMachineViewInstance;
    }

    /** Play a sound and schedule either the coin handler or the reel animator. */
    @Override
    public final void handleMessage(Message m) {
    	removeMessages(0);

		if ((host.winStreak < 3) && host.spinCount == SlotMachineView.modeTwo) {
		    if (host.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_6);
	    	host.coinHandler.sendEmptyMessageDelayed(0, 1000);

		} else if ((host.winStreak >= 3) && host.spinCount == SlotMachineView.modeOne) {
		    if (host.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_6);
	    	host.coinHandler.sendEmptyMessageDelayed(0, 1000);

		} else {
		    if (host.soundEnabled) SlotMachineView.soundPlayer.playSound(SoundPlayer.SOUND_SLOT_11);
	    	host.reelAnimator.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
