/*
 * Reacts to an ad finishing loading by setting the board's adLoaded flag and posting a message to
 * its result handler 10 ms later; every other ad event is ignored.
 */
package com.weltedor.videopokerbd;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener {

	final GameBoardView game;
	
	AdStateListener(GameBoardView game) {
		this.game = game;
	}

	@Override
	public void onAdClosed() {}

	@Override
	public void onAdFailedToLoad(int errorCode) {}

	@Override
	public void onAdLeftApplication() {}

	@Override
	public void onAdLoaded() {
		game.adLoaded = true;
   	    game.resultHandler.sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public void onAdOpened() {}
}
