package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that triggers a reel start.
 */
public final class ReelStartHandler extends Handler {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new reel start handler.
	 * 
	 * @param owner
	 *            the owner
	 */
	public ReelStartHandler(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {

		// Removes further queued starts so several posts trigger a single reel start.
		this.removeMessages(0);

		// Hide the game options.
		this.owner.group1Layout.setVisibility(View.INVISIBLE);
		this.owner.autoPlayButton1.setVisibility(View.INVISIBLE);
		this.owner.autoPlayButton2.setVisibility(View.INVISIBLE);
		this.owner.autoPlayButton3.setVisibility(View.INVISIBLE);

		// A fee of 5 is taken only when winnings are 0 or below; the winnings then restart at 5.
		if (this.owner.slotView.winnings <= 0) {

			if (this.owner.soundEnabled) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_1);
			}

			// Now we subtract.
			this.owner.slotView.credits -= 5;

			// A balance of 0 or below is refilled to 1000, e.g. 3 - 5 = -2 becomes 1000.
			if (this.owner.slotView.credits <= 0) {

				// Refill an empty balance.
				this.owner.slotView.credits = 1000;

			}

			this.owner.slotView.winnings = 5;
			this.owner.digits6.setValue(this.owner.slotView.winnings);
			this.owner.digits7.setValue(this.owner.slotView.credits);

		}

		// Hide the placeholder and the result image.
		this.owner.frameImage.setVisibility(View.INVISIBLE);
		this.owner.frameBottom.setVisibility(View.INVISIBLE);

		// Pick a random result.
		this.owner.stopCounter = this.owner.random.nextInt(6);

		// Set the image for the picked result.
		switch (this.owner.stopCounter) {
			// nextInt(6) yields 0 to 5, so every value has its own case; default falls back to
			// result0.
			case 0: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result0);
				break;
			}
			case 1: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result1);
				break;
			}
			case 2: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result2);
				break;
			}
			case 3: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result3);
				break;
			}
			case 4: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result4);
				break;
			}
			case 5: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result5);
				break;
			}
			default: {
				this.owner.frameBottom.setBackgroundResource(DrawableIds.result0);
				break;
			}
		}

		// Reels start only after the result image is chosen, while that image stays hidden.
		this.owner.betButtonA.setActive(true);
		this.owner.betButtonB.setActive(true);
		this.owner.betButtonC.setActive(true);

		if (this.owner.soundEnabled) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_9);
		}

	}

}
