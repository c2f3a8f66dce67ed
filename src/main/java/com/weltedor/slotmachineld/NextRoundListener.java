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

		if (this.owner.vibrationEnabled) {
			GameActivity.vibrator.vibrate(100L);
		}

		// Reels are deactivated before the state changes, then reelStopHandler picks up modeOne
		// about 10 ms later.
		this.owner.betButtonA.setActive(false);
		this.owner.betButtonB.setActive(false);
		this.owner.betButtonC.setActive(false);

		this.owner.startCounter = GameActivity.modeOne;
		this.owner.reelStopHandler.sendEmptyMessageDelayed(0, 10L);

	}

}
