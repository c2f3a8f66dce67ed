package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

/**
 * Results handler.
 */
final class ResultHandler extends Handler {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new result handler.
	 * 
	 * @param owner
	 *            the owner
	 */
	ResultHandler(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(final Message message) {

		// Clears other queued messages so a burst of posts shows results once.
		this.removeMessages(0);
		this.owner.hideAd();

	}

}
