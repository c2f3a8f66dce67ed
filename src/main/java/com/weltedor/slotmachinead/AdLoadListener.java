/*
 * Only a successful ad load does anything here; every other ad callback has an empty body.
 */
package com.weltedor.slotmachinead;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener{
	final SlotMenuLayout screen;
	
	AdLoadListener(SlotMenuLayout screen){
		super();
		this.screen = screen;
	}

	@Override
	public final void onAdClosed() {
		
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		
	}

	@Override
	public final void onAdLeftApplication() {
		
	}
	
	@Override
	public final void onAdLoaded() {
		screen.adShown = true;
		// After 10 ms, SpinStartHandler drops any other queued copy of message 0 and calls
		// showBannerAd.
		screen.spinStartHandler.sendEmptyMessageDelayed(0, 10);
		
	}

	@Override
	public final void onAdOpened() {
		
	}

}
