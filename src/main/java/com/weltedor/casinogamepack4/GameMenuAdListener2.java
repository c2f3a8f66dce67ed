/*
 * Ad callbacks for GameMenuView2's AdView. Only a successful load acts, calling the menu's
 * showPopup; the other four callbacks are left empty.
 */
package com.weltedor.casinogamepack4;

import com.google.android.gms.ads.AdListener;

final class GameMenuAdListener2 extends AdListener {
	final GameMenuView2 owner;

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
		// Each load reaches showPopup, which returns early while canShow is false or the popup or
		// AdView is null.
		owner.showPopup();
								
	}

	@Override
	public final void onAdOpened() {
		
	}

	GameMenuAdListener2(GameMenuView2 inputOwner) {
		owner = inputOwner;
	}

}
