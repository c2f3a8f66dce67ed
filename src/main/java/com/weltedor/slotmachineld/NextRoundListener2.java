package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for second "Next Round" button.
 */
final class NextRoundListener2 implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new next round listener 2.
	 * 
	 * @param owner
	 *            the owner
	 */
	NextRoundListener2(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		if (this.owner.vibrationEnabled) {
			GameActivity.vibrator.vibrate(100L);
		}

		this.owner.betButtonA.setActive(false);
		this.owner.betButtonB.setActive(false);
		this.owner.betButtonC.setActive(false);

		// Same steps as the first next-round button, but modeTwo is set for reelStopHandler,
		// which runs about 10 ms later.
		this.owner.startCounter = GameActivity.modeTwo;
		this.owner.reelStopHandler.sendEmptyMessageDelayed(0, 10L);

	}

}
