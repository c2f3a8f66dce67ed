package com.weltedor.blackjackhd;

import com.google.android.gms.ads.AdListener;

/**
 * Implementation of Google AdListener class.
 */
final class BannerAdListener extends AdListener {
	final GameView2 gameView;

	BannerAdListener (GameView2 gv) {
		gameView = gv;
	}

	@Override
	public final void onAdClosed() {
		;
	}

	@Override
	public final void onAdFailedToLoad(int arg0) { 
		;
	}

	@Override
	public final void onAdLeftApplication() {
		;
	}

	
	/**
	 * Marks the ad as loaded and shows the banner.
	 */
	@Override
	public final void onAdLoaded() {
		// adLoaded is set before showAd runs; the other callbacks leave the banner untouched.
		gameView.adLoaded = true;
		gameView.showAd();
	}

	@Override
	public final void onAdOpened() {
		;
	}
}
