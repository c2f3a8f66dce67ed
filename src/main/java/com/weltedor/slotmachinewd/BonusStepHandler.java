/*
 * Advances the bonus counter on the shared SlotMachineView each time its message arrives. It shows
 * the image for the new count, doubles the reel credit and refreshes the money label. It then
 * posts to the owner's winDelayHandler after half a second, so that handler drives the next step.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class BonusStepHandler extends Handler {

	final SlotMachineView owner;

	public BonusStepHandler(final SlotMachineView owner) {

		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {
		
		// Drops any other queued what-0 message so one delivery makes exactly one step.
		this.removeMessages( 0 );
		
		owner.bonusCount++;
		
		// Counts 1 through 5 each get their own image, and any count of 6 or more reuses the
		// sixth.
		if (owner.bonusCount == 1) {
			owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_COUNT_1 );
		}
		else if (owner.bonusCount == 2) {	
			owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_COUNT_2 );
		}
		else if (owner.bonusCount == 3) {
			owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_COUNT_3 );
		}
		else if (owner.bonusCount == 4) {	
			owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_COUNT_4 );
		}
		else if (owner.bonusCount == 5) {	
			owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_COUNT_5 );
		}
		else {
			owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_COUNT_6 );
		}
		owner.bonusImageTwo.setVisibility( View.INVISIBLE );
		owner.bonusImageOne.setVisibility( View.VISIBLE );
				
		// The sound plays only when there is credit to double; zero stays zero, while 25 becomes
		// 50.
		if (owner.reelView.credit > 0 && owner.soundEnabled) {
			SlotMachineView.sound.play( SoundManager.SOUND_1 );
		}
		owner.reelView.credit = owner.reelView.credit * 2;
		owner.moneyLabel.setValue(owner.reelView.credit);
		
		owner.winDelayHandler.sendEmptyMessageDelayed(0, 500L);
	}
}
