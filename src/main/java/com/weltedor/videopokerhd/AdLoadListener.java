/*
 * Reacts only to a finished ad load: it sets the home screen's adReady flag and posts message 0 to
 * its gestureHandler after 10 ms, while the other overridden callbacks have empty bodies.
 */
package com.weltedor.videopokerhd;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {
	
	final HomeView screen;
	
	AdLoadListener(HomeView screen) {
		this.screen = screen;
	}
	
	@Override
	public final void onAdClosed() { }
	
	@Override
	public final void onAdFailedToLoad(int arg) { }
	
	@Override
	public final void onAdLeftApplication() { }
	
	@Override
	public final void onAdLoaded() {
		screen.adReady = true;
		screen.gestureHandler.sendEmptyMessageDelayed(0, 10);
	}
	
	@Override
	public final void onAdOpened() { }
}
