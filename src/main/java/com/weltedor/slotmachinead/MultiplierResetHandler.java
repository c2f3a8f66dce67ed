/*
 * Ends the doubling sequence. It puts the popup back to its idle image, zeroes multiplierCount and
 * the winnings, refreshes the label, and 800 ms later lets updateHandler close the popup.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class MultiplierResetHandler extends Handler {
	
	final SlotMenuLayout slotMachine;
	
	public MultiplierResetHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierIdle);
		// Resetting the count to 0 means the next MultiplierHandler step shows the first step
		// image again.
		this.slotMachine.multiplierCount = 0;
		this.slotMachine.betPopupText.setVisibility(View.INVISIBLE);
		this.slotMachine.betPopupImage.setVisibility(View.VISIBLE);
		// The check runs before the winnings are cleared, so this sound plays only when a nonzero
		// amount is being lost.
		if (this.slotMachine.gameState.winnings > 0 && this.slotMachine.soundEnabled)
			SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_3);
		this.slotMachine.gameState.winnings = 0;
		this.slotMachine.labelWinnings.setValue(this.slotMachine.gameState.winnings);
		this.slotMachine.updateHandler.sendEmptyMessageDelayed(0, 800);
	}
}
