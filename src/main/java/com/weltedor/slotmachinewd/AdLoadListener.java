package com.weltedor.slotmachinewd;

import com.google.android.gms.ads.AdListener;

/**
* Ad listener that notifies the main view once an ad has loaded.
*/
final class AdLoadListener extends AdListener {

	/** Master view instance containing all UI elements. */
	final SlotMachineView screen;

	/** Construct the ad listener.
	 * @param view the master view instance 
	 */
	AdLoadListener(final SlotMachineView view) {
		super();
		screen = view;
	}

    /** {@inheritDoc} */
    @Override
	public final void onAdClosed() {
    	// nothing to do
    }

    /** {@inheritDoc} */
    @Override
	public final void onAdFailedToLoad(int errorCode) {
    	// nothing to do
    }

    /** {@inheritDoc} */
    @Override
	public final void onAdLeftApplication() {
    	// nothing to do
    }

    /** {@inheritDoc}
     * Marks the ad as loaded and schedules the view's handler. */
    @Override
	public final void onAdLoaded() {
		// The flag is set before the message is queued, so it is already true when the handler
		// runs 10 ms later.
		screen.adShown = true;
		// This is the same handler and delay that SpinStartListener uses after it shows the bet
		// popup.
		screen.reelAnimHandler.sendEmptyMessageDelayed(0, 10L);
    }

    /** {@inheritDoc} */
    @Override
	public final void onAdOpened() {
    	// nothing to do
    }
}
