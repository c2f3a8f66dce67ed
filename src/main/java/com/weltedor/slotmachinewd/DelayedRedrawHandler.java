package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

/**
 * Handler that calls back into the slot machine after a short delay.
 */
public final class DelayedRedrawHandler extends Handler {
	
	/** Reference to the owning slot machine */
	final ZSlotMachine slotMachine;
	
	/** Set once a delayed callback has been scheduled */
    public boolean redrawPending = false;

	/**
	 * Construct the handler instance.
	 * 
	 * @param mach the slot machine activity
	 */
	public DelayedRedrawHandler(ZSlotMachine mach) {
		super();
		slotMachine = mach;
	}
	
	/** Schedule the callback with a small delay.
	 */
	public final void scheduleRedraw() {
		redrawPending = true;
		// Message code 0 is the only one used here. handleMessage removes any other queued 0
		// first, so a burst of calls inside 10 ms advances the reels once.
		sendEmptyMessageDelayed(0, 10L);
    }
	
	/** {@inheritDoc}*/
    @Override
	public final void handleMessage(final Message msg) {
		// Drops still-queued redraws so repeated scheduleRedraw calls collapse into a single
		// advanceReels call.
		removeMessages(0);
		slotMachine.advanceReels();
	}
}
