/*
 * Routes ad events from the menu's AdView: a finished load calls showAdPopup to display the popup,
 * while close, failure, leave and open events are ignored.
 */
package com.weltedor.casinogamepack4;

import com.google.android.gms.ads.AdListener;

final class MenuAdListener4 extends AdListener {
	final MainMenuView4 mainView;

	MenuAdListener4(MainMenuView4 mainView) {
		this.mainView = mainView;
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
		mainView.showAdPopup();
	}

	@Override
	public final void onAdOpened() {
	}
}
