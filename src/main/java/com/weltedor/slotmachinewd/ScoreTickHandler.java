/*
 * Moves credit into balance one step per message, taking the largest step that fits. After each
 * step it plays a sound if enabled, calls stateUpdater.schedule() and posts winEffectHandler after
 * 1 ms. The sum of credit and balance stays the same on every step.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;

final class ScoreTickHandler extends Handler {

	final SlotMachineView2 owner;

	ScoreTickHandler( final SlotMachineView2 o ) {
		
		owner = o;
	}

	@Override
	public final void handleMessage( final Message m ) {
		
		this.removeMessages( 0 );
		
		// No transfer happens while an effect is playing, and nothing is reposted from here
		// either.
		if (!owner.effectPlaying) {
		
			// The step is 100 while credit is above 99, then 10, then 1; 123 takes one 100-step,
			// two 10-steps and three 1-steps.
			if (owner.credit > 99) {
				owner.credit = owner.credit - 100;
				owner.balance = owner.balance + 100;
				if (owner.activity.soundEnabled) {
					SlotMachineView.sound.play(SoundManager.SOUND_3);
				}
				owner.stateUpdater.schedule();
				owner.winEffectHandler.sendEmptyMessageDelayed(0, 1);
			}
			else if (owner.credit > 9) {
				owner.credit = owner.credit - 10;
				owner.balance = owner.balance + 10;
				if (owner.activity.soundEnabled) {
					SlotMachineView.sound.play(SoundManager.SOUND_3);
				}
				owner.stateUpdater.schedule();
				owner.winEffectHandler.sendEmptyMessageDelayed(0, 1);
			}
			else if (owner.credit > 0) {
				owner.credit--;
				owner.balance++;
				if (owner.activity.soundEnabled) {
					SlotMachineView.sound.play(SoundManager.SOUND_3);
				}
				owner.stateUpdater.schedule();
				owner.winEffectHandler.sendEmptyMessageDelayed(0, 1);
			}
		}
	}
}
