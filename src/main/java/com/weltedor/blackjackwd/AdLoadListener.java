/*
 * Ad callback that acts only when an ad finishes loading: it marks the host view's banner as
 * visible and shows it. Every other callback does nothing.
 */
package com.weltedor.blackjackwd;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {final GameOverlayView gameView;
		AdLoadListener(final GameOverlayView hostGameView) {gameView = 
				hostGameView;}
		@Override
		public final void onAdClosed() {}
		@Override
		public final void onAdFailedToLoad(final int arg0) {}
		@Override
		public final void onAdLeftApplication() {}
		@Override
		public final void onAdLoaded() {
			gameView.bannerVisible = true;
			gameView.showBanner();
		}
		@Override
		public final void onAdOpened() {}}
