/*
 * Reacts to a message by cancelling other pending ones and hiding the game's hint, reset and
 * confirm buttons and all three reel layouts.
 */
package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideViewsHandler extends Handler {
	final SlotView owner;

	public HideViewsHandler(SlotView slotView) {
		owner = slotView;
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		// INVISIBLE keeps each view's layout space, so the surrounding layout does not shift.
		owner.game.hintButton.setVisibility(View.INVISIBLE);
		owner.game.resetButton.setVisibility(View.INVISIBLE);
		owner.game.confirmButton.setVisibility(View.INVISIBLE);
		owner.game.reelOneLayout.setVisibility(View.INVISIBLE);
		owner.game.reelTwoLayout.setVisibility(View.INVISIBLE);
		owner.game.reelThreeLayout.setVisibility(View.INVISIBLE);
	}
}
