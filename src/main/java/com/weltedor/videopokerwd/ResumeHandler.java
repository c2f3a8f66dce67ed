/*
 * Main-thread timer for the activity: scheduleTick posts message 0 after 10 ms, and handleMessage
 * drops queued copies before calling onTimerTick, which reposts until the surface exists.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

public final class ResumeHandler extends Handler {

	public boolean pending = false;

	final ZVideoPoker activity;

	public ResumeHandler(ZVideoPoker activity) {
		this.activity = activity;
	}

	public final void scheduleTick() {
		pending = true;
		sendEmptyMessageDelayed(0, 10);
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		activity.onTimerTick();
	}
}
