package com.weltedor.slotmachineld;

import android.view.View;

/**
 * Click listener for turning off auto-play mode.
 */
final class AutoPlayToggleListener implements View.OnClickListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new auto play toggle listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	AutoPlayToggleListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(final View v) {

		// Acts only while slotView.idle is set, so this click can turn auto mode off but never on.
		if (this.owner.slotView.idle) {

			// Turn it off if it's on.
			this.owner.flag = false;
			this.owner.leftControl.setActive(this.owner.flag);

			// Removes any queued reel start so no further automatic spin begins.
			this.owner.gestureHandler.removeMessages(0);

			if (this.owner.vibrationEnabled) {
				GameActivity.vibrator.vibrate(100L);
			}

			this.owner.showBetPopup();

		}

	}

}
