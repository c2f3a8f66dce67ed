package com.weltedor.slotmachinebd;

import com.google.android.gms.ads.AdListener;

/**
 * Ad callbacks for the slot machine view. Only a successful load acts; close, failure, leave and
 * open are ignored.
 */
final class AdLoadedListener extends AdListener {
	/** Reference to the owning slot machine view. */
	final SlotMachineView owner;

	/**
	 * Instantiates a new ad loaded listener.
	 * 
	 * @param slotMachineView
	 *            the slot machine view
	 */
	AdLoadedListener(SlotMachineView slotMachineView) {
		owner = slotMachineView;
	}

	/** {@inheritDoc} */
	@Override
	public final void onAdClosed() {
	}

	/** {@inheritDoc} */
	@Override
	public final void onAdFailedToLoad(int arg0) {
	}

	/** {@inheritDoc} */
	@Override
	public final void onAdLeftApplication() {
	}

	/**
	 * Marks the advertisement as loaded and schedules the spin handler.
	 */
	@Override
	public final void onAdLoaded() {
		// Set advertisement availability flag.
		owner.adLoaded = true;

		// Schedule the spin handler.
		owner.spinHandler.sendEmptyMessageDelayed(0, 10);
	}

	/** {@inheritDoc} */
	@Override
	public final void onAdOpened() {
	}
}
