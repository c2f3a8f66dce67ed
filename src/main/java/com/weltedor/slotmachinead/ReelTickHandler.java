/*
 * Handling message 0 drops any queued copies and hides the banner ad; SpinClickListener posts this
 * message.
 */
package com.weltedor.slotmachinead;

import android.os.Handler;
import android.os.Message;

final class ReelTickHandler extends Handler{
	final SlotMenuLayout screen;
	
	ReelTickHandler(SlotMenuLayout screen){
		super();
		this.screen = screen;
	}
	
	
	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		screen.hideBannerAd();
	}
}
