package com.weltedor.slotmachinebd;

import android.view.View;

final class SpinButtonListener implements View.OnClickListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new spin button listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	SpinButtonListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Stops the busy state and shows the options popup, scheduling the reel and spin handlers.
	 * 
	 * @param v
	 *            the clicked view
	 */
	public final void onClick(View v) {
		// Don't respond to this button if the popup is already showing.
		if (!owner.optionsOpen) {
			// Clicks while optionsOpen is true do nothing. The reel handler is queued first and
			// the spin handler last, each 10 ms ahead.
			owner.reelHandler.sendEmptyMessageDelayed(0, 10);

			if (owner.soundEnabled) {
				SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_8);
			}
			if (owner.vibrationEnabled) {
				owner.vibrator.vibrate(50);
			}

			// Stop animation.
			owner.bonusMode = false;
			owner.spinButton.setState(owner.bonusMode);
			// Busy is cleared and its queued idle message dropped before the options popup opens.
			owner.finishHandler.removeMessages(0);

			owner.showOptionsPopup();

			owner.spinHandler.sendEmptyMessageDelayed(0, 10);
		}
	}
}
