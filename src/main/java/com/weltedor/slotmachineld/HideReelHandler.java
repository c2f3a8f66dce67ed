package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Handler that hides the reel mask.
 */
final class HideReelHandler extends Handler {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new hide reel handler.
	 * 
	 * @param owner
	 *            the owner
	 */
	HideReelHandler(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {

		// Drops queued duplicates so the top bar is hidden and showAd called once per delivered
		// message.
		this.removeMessages(0);
		this.owner.topBar.setVisibility(View.INVISIBLE);
		this.owner.showAd();

	}

}
