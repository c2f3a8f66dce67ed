package com.weltedor.slotmachinebd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class ReelUpdateHandler extends Handler {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new reel update handler.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	public ReelUpdateHandler(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/**
	 * Hides the option controls, refills the credits when none are left, picks a random lower panel
	 * image and re-enables the buttons.
	 * 
	 * @param msg
	 *            the message
	 */
	@Override
	public final void handleMessage(Message msg) {
		// Remove the earliest message.
		removeMessages(0);

		// The option row and its three buttons are hidden together.
		owner.reelOneLayout.setVisibility(View.INVISIBLE);

		owner.hintButton.setVisibility(View.INVISIBLE);
		owner.resetButton.setVisibility(View.INVISIBLE);
		owner.confirmButton.setVisibility(View.INVISIBLE);

		// Without credits, move 5 from the bank (refilled to 1000 when empty).
		if (owner.slotRenderer.pendingWin <= 0) {
			if (owner.soundEnabled) {
				SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_1);
			}
			// Example: bank 100 becomes 95. Bank 3 becomes -2 and is refilled to 1000, so 5
			// credits are always granted.
			owner.slotRenderer.credits -= 5;
			if (owner.slotRenderer.credits <= 0) {
				owner.slotRenderer.credits = 1000;
			}
			owner.slotRenderer.pendingWin = 5;
			// Both displays are refreshed only when credits were refilled; otherwise they keep
			// their values.
			owner.winDisplay.setValue(owner.slotRenderer.pendingWin);
			owner.moneyDisplay.setValue(owner.slotRenderer.credits);
		}

		// Hide the lower panel.
		owner.lowerPanelArt.setVisibility(View.INVISIBLE);
		// The image stays hidden here; ReelShowHandler makes it visible again.
		owner.lowerPanelImage.setVisibility(View.INVISIBLE);

		// Choose the image to show.
		owner.winIndex = owner.random.nextInt(6);
		// nextInt(6) yields 0 to 5, one value per lower panel image. The default branch falls back
		// to the first image.
		switch (owner.winIndex) {
		case 0:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel1);
			break;
		case 1:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel2);
			break;
		case 2:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel3);
			break;
		case 3:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel4);
			break;
		case 4:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel5);
			break;
		case 5:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel6);
			break;
		default:
			owner.lowerPanelImage.setBackgroundResource(DrawableIds.lowerPanel1);
		}

		// Restore button function.
		owner.infoButton.setState(true);
		// Undoes the deactivation done by ReelStartListenerA and ReelStartListenerB.
		owner.shopButton.setState(true);
		owner.exitButton.setState(true);

		// Play the corresponding audio message.
		if (owner.soundEnabled) {
			SoundPlayer.playSound(SoundPlayer.SOUND_SLOT_9);
		}
	}
}
