package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ReelShowHandler extends Handler {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new reel show handler.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	public ReelShowHandler(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Shows the lower panel image and schedules the bonus handler.
	 * 
	 * @param msg
	 *            the message
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Drops other queued messages, so several sends show the image and queue the bonus handler
		// only once.
		removeMessages(0);

		// Play the audio message.
		if (owner.soundEnabled) {
			// The sound plays before the image becomes visible; the bonus handler follows 100 ms
			// later.
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_10);
		}

		// Make the image visible.
		owner.lowerPanelImage.setVisibility(View.VISIBLE);

		// Schedule the bonus handler after 0.1 seconds.
		owner.bonusHandler.sendEmptyMessageDelayed(0, 100);
	}
}
