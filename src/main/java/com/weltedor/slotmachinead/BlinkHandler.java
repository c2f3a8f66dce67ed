/*
 * Runs one step of the bet popup sequence when its message arrives: it plays a sound if sound is
 * on, makes the popup text visible, and 100 ms later passes control to the spin state handler.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class BlinkHandler extends Handler {
	
	final SlotMenuLayout slotMachine;
	
	public BlinkHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}
	
	@Override
	public final void handleMessage(final Message msg) {
		// Dropping queued copies of message 0 first means only one blink step is pending at a
		// time.
		this.removeMessages(0);
		if (this.slotMachine.soundEnabled)
			SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_10);
		this.slotMachine.betPopupText.setVisibility(View.VISIBLE);
		this.slotMachine.spinStateHandler.sendEmptyMessageDelayed(0, 100);
	}
}
