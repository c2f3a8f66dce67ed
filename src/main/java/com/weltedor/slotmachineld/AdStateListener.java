package com.weltedor.slotmachineld;

import com.google.android.gms.ads.AdListener;

/**
 * Listener for AdMob ad state events.
 */
final class AdStateListener extends AdListener {

	/** Reference to the parent object. */
	final GameActivity owner;

	/**
	 * Instantiates a new ad state listener.
	 * 
	 * @param owner
	 *            the owner
	 */
	AdStateListener(final GameActivity owner) {
		this.owner = owner;
	}

	@Override
	public final void onAdClosed() {

		// Do nothing.

	}

	/**
	 * Load failures are ignored, so adReady keeps its earlier value.
	 */
	@Override
	public final void onAdFailedToLoad(final int errorCode) {

		// Do nothing.

	}

	@Override
	public final void onAdLeftApplication() {

		// Do nothing.

	}

	@Override
	public final void onAdLoaded() {

		// Flagged before posting, so hideReelHandler sees adReady set when message 0
		// arrives about 10 ms later.
		this.owner.adReady = true;
		this.owner.hideReelHandler.sendEmptyMessageDelayed(0, 10L);

	}

	@Override
	public final void onAdOpened() {

		// Do nothing.

	}

}
