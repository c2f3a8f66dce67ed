/*
 * Resets the bonus display: shows the reset image, sets bonusCount back to 0, clears the reel
 * credit and updates the label. It then posts themeSetHandler after 800 ms.
 */
package com.weltedor.slotmachinewd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ResetBonusHandler extends Handler {

	final SlotMachineView owner;

	public ResetBonusHandler(final SlotMachineView owner) {

		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {

		this.removeMessages( 0 );
		
		owner.bonusImageOne.setBackgroundResource( DrawableRes.BONUS_RESET );
		
		owner.bonusCount = 0;
		
		owner.bonusImageTwo.setVisibility( View.INVISIBLE );
		owner.bonusImageOne.setVisibility( View.VISIBLE );
		
		// The credit check runs before credit is zeroed; after that line it could never pass.
		if (owner.reelView.credit > 0 && owner.soundEnabled) {			
			SlotMachineView.sound.play( SoundManager.SOUND_3 );
		}
		owner.reelView.credit = 0;
		owner.moneyLabel.setValue(owner.reelView.credit);
		owner.themeSetHandler.sendEmptyMessageDelayed(0, 800);
	}
}
