/*
 * Picks what follows from reelSpinCount and reelStopCount. One path plays one sound and posts
 * countSetHandler; the other plays a different sound and posts betSetHandler. Both post after one
 * second.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

public final class StateCheckHandler extends Handler {

	final SlotMachineView owner;

	public StateCheckHandler(final SlotMachineView owner) {

		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {

		this.removeMessages( 0 );
		
		// The count path covers fewer than 3 spins under MODE_ALTERNATE, or 3 or more under
		// MODE_CLASSIC; 3 spins under MODE_ALTERNATE takes the bet path.
		if (owner.reelSpinCount < 3 && owner.reelStopCount == SlotMachineView.MODE_ALTERNATE) {
			if (owner.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_6);
			}
			owner.countSetHandler.sendEmptyMessageDelayed(0, 1000);
		}
		else if (owner.reelSpinCount >= 3 && owner.reelStopCount == SlotMachineView.MODE_CLASSIC) {
			if (owner.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_6);
			}
			owner.countSetHandler.sendEmptyMessageDelayed(0, 1000);
		}
		else {			
			if (owner.soundEnabled) {
				SlotMachineView.sound.play(SoundManager.SOUND_11);
			}
			owner.betSetHandler.sendEmptyMessageDelayed(0, 1000);
		}
	}
}
