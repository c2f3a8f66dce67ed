/*
 * Ad listener for the main menu whose only effect is calling the menu's showPopup once an ad has
 * loaded; every other ad event is ignored.
 */
package com.weltedor.casinogamepack4;

import com.google.android.gms.ads.AdListener;

final class MainMenuAdListener extends AdListener
{
    final MainMenuView owner;

    MainMenuAdListener(MainMenuView mainMenu) {
    	owner = mainMenu;
    }

    @Override
    public final void onAdClosed() {}

    @Override
	public final void onAdFailedToLoad(int paramInt) {}

    @Override
	public final void onAdLeftApplication() {}

    @Override
    public final void onAdLoaded() {
    	owner.showPopup();
    }

    @Override
	public final void onAdOpened() {}
}
