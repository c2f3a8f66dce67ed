/*
 * Ad event listener bound to one game layout. Of its callbacks, only a finished load acts: it
 * marks the banner as enabled and asks the layout to show it.
 */
package com.weltedor.blackjackad;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener {

	final BlackjackAdLayout gameView;
	
	AdStateListener(BlackjackAdLayout gameLayout) {
		gameView = gameLayout;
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
		gameView.bannerEnabled = true;
		gameView.showBanner();
	}

	@Override
	public final void onAdOpened() {
		
	}

}
