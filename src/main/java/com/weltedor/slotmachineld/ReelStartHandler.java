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
		this.owner.optionsLabel.setVisibility(View.INVISIBLE);
		this.owner.option1View.setVisibility(View.INVISIBLE);
		this.owner.option2View.setVisibility(View.INVISIBLE);
		this.owner.option3View.setVisibility(View.INVISIBLE);

		// A fee of 5 is taken only when countdown is 0 or below; the countdown then restarts at 5.
		if (this.owner.game.countdown <= 0) {

			if (this.owner.soundOn) {
				GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_1);
			}

			// Now we subtract.
			this.owner.game.balance -= 5;

			// A balance of 0 or below is refilled to 1000, e.g. 3 - 5 = -2 becomes 1000.
			if (this.owner.game.balance <= 0) {

				// Refill an empty balance.
				this.owner.game.balance = 1000;

			}

			this.owner.game.countdown = 5;
			this.owner.countdownView.setValue(this.owner.game.countdown);
			this.owner.balanceView.setValue(this.owner.game.balance);

		}

		// Hide the placeholder and the result image.
		this.owner.placeholderView.setVisibility(View.INVISIBLE);
		this.owner.resultImage.setVisibility(View.INVISIBLE);

		// Pick a random result.
		this.owner.pickedIndex = this.owner.random.nextInt(6);

		// Set the image for the picked result.
		switch (this.owner.pickedIndex) {
			// nextInt(6) yields 0 to 5, so every value has its own case; default falls back to
			// result0.
			case 0: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result0);
				break;
			}
			case 1: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result1);
				break;
			}
			case 2: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result2);
				break;
			}
			case 3: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result3);
				break;
			}
			case 4: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result4);
				break;
			}
			case 5: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result5);
				break;
			}
			default: {
				this.owner.resultImage.setBackgroundResource(DrawableIds.result0);
				break;
			}
		}

		// Reels start only after the result image is chosen, while that image stays hidden.
		this.owner.reelOne.setActive(true);
		this.owner.reelTwo.setActive(true);
		this.owner.reelThree.setActive(true);

		if (this.owner.soundOn) {
			GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_9);
		}

	}

}
