package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for "Next Round" button.
 */
final class NextRoundListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new next round listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	NextRoundListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.vibrationOn) {
			GameActivity.vibrator.vibrate(100L);
		}

		// Reels are deactivated before the state changes, then spinHandler picks up STATE_ROUND_A
		// about 10 ms later.
		this.owner.reelOne.setActive(false);
		this.owner.reelTwo.setActive(false);
		this.owner.reelThree.setActive(false);

		this.owner.spinState = GameActivity.STATE_ROUND_A;
		this.owner.spinHandler.sendEmptyMessageDelayed(0, 10L);

	}

}
