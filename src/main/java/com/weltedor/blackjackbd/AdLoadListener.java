/*
 * Ad callback listener: when an ad finishes loading it sets adLoaded on the AppContext and asks it
 * to show the banner. Closed, failed, left-application and opened events do nothing.
 */
package com.weltedor.blackjackbd;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
	
	final AppContext gameView;
	
	AdLoadListener(final AppContext gameView) {
		super();
		this.gameView = gameView;
	}

	@Override
	public final 
	void onAdLoaded() {
		
		gameView.adLoaded = true;
		gameView.showAdBanner();
	}
	
	
	@Override
	public final void onAdClosed() {}
	
	@Override
	public final void onAdFailedToLoad(final int errorCode) {}
	
	@Override
	public final void onAdLeftApplication() {}
	
	@Override
	public final void onAdOpened() {}

}
