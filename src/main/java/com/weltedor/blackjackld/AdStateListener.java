/*
 * Ad callback that reacts only to a finished load: it marks the game view's ad as ready and asks
 * it to show the banner, while every other callback does nothing.
 */
package com.weltedor.blackjackld;

import com.google.android.gms.ads.AdListener;

final class AdStateListener extends AdListener{


    final GameView2 game;

    AdStateListener(GameView2 g) {
        this.game = g;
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
        game.adReady = true;
        game.showBanner();
    }

    @Override
    public final void onAdOpened() {
    }


}
