/*
 * Runs one step of a doubling sequence on the bet popup. It bumps multiplierCount, shows the
 * matching step image in place of the text, doubles the winnings shown in labelWinnings, and 500
 * ms later posts to symbolRefreshHandler.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class MultiplierHandler extends Handler {
	
	final SlotMenuLayout slotMachine;
	
	public MultiplierHandler(SlotMenuLayout slotMachine) {
		this.slotMachine = slotMachine;
	}

	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		++this.slotMachine.multiplierCount;
		// Counts 1 to 5 each get their own image. Counts of 6 and above all reuse the last image,
		// so the picture stops changing after the sixth step.
		if (this.slotMachine.multiplierCount == 1)
			this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierStep1);
		else if (this.slotMachine.multiplierCount == 2)
			this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierStep2);
		else if (this.slotMachine.multiplierCount == 3)
			this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierStep3);
		else if (this.slotMachine.multiplierCount == 4)
			this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierStep4);
		else if (this.slotMachine.multiplierCount == 5)
			this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierStep5);
		else
			this.slotMachine.betPopupImage.setBackgroundResource(DrawableIds.multiplierStep6);
		this.slotMachine.betPopupText.setVisibility(View.INVISIBLE);
		this.slotMachine.betPopupImage.setVisibility(View.VISIBLE);
		// The check runs before the doubling, so the sound plays only when there is a nonzero
		// amount to double.
		if (this.slotMachine.gameState.winnings > 0 && this.slotMachine.soundEnabled)
			SlotMenuLayout.soundPlayer.playSound(SoundManager.SOUND_ID_1);
		// Example: winnings of 25 become 50 on this step and 100 on the next; winnings of 0 stay
		// 0.
		this.slotMachine.gameState.winnings *= 2;
		this.slotMachine.labelWinnings.setValue(this.slotMachine.gameState.winnings);
		this.slotMachine.symbolRefreshHandler.sendEmptyMessageDelayed(0, 500);
	}
}
