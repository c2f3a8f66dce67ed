/*
 * Listens to ad events for a GameBoardView; every callback except a successful load has an empty
 * body.
 */
package com.weltedor.videopokerad;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
	final GameBoardView panel;

	AdLoadListener(GameBoardView owner) {
		panel = owner;
	}
	@Override
	public final void onAdClosed() {
		/* noop */
	}
	@Override
	public final void onAdFailedToLoad(int errorCode) {
		/* noop */
	}
	@Override
	public final void onAdLeftApplication() {
		/* noop */
	}
	@Override
	public final void onAdOpened() {
		/* noop */
	}
	@Override
	public final void onAdLoaded() {
		panel.adLoaded = true;
		// Posting with a 10 ms delay lets the overlay handler hide the background and show the ad
		// popup from its own queue.
		panel.hideOverlayHandler.sendEmptyMessageDelayed(0, 10L);
	}
}
