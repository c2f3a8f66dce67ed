/*
 * Handling message 0 drops any queued copies and shows the banner ad; the ad-loaded callback and
 * the spin click post it.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

final class SpinStartHandler extends Handler{
	final SlotMenuLayout screen;
	
	SpinStartHandler(SlotMenuLayout screen){
		super();
		this.screen = screen;
	}
	
	
	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		screen.showBannerAd();
	}
}
