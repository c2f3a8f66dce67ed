/*
 * On any message it removes pending messages 0, hides the activity's background image and asks the
 * activity to show its ad banner.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideViewHandler extends Handler {

	final PokerLayout activity;
	
	public HideViewHandler(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		this.removeMessages(0);
		activity.backgroundImage.setVisibility(View.INVISIBLE);
		activity.showAdBanner();
	}
}
