/*
 * Reacts to ad callbacks for one SlotMachineView; every callback except a finished load is empty.
 */
package com.weltedor.slotmachinehd;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener extends AdListener {

    final SlotMachineView owner;

    AdLoadListener(SlotMachineView view) {
        owner = view;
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
        owner.adVisible = true;
        // adVisible is set before posting, so reelHandler sees the ad as visible when its message
        // runs 10 ms later.
        owner.reelHandler.sendEmptyMessageDelayed(0, 10);
    }

    @Override
    public final void onAdOpened() {
    }
}
