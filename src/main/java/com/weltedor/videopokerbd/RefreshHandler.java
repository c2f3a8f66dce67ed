/*
 * Defers frame updates to the main thread: schedule posts a message 10 ms out, and when it arrives
 * the activity's updateFrame runs, which calls schedule again while the surface is not ready.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

/**
 * Allows the View to be updated periodically
 */
public final class RefreshHandler extends Handler {

   final ZVideoPoker activity;

   public boolean pending = false;

   public RefreshHandler(ZVideoPoker a) {
      activity = a;
   }

   public final void schedule() {
      pending = true;
      sendEmptyMessageDelayed(0, 10);
   }

   public final void handleMessage(Message msg) {
	   // Dropping other queued messages means several schedule calls in a row produce only one
	   // update.
	   removeMessages(0);
      activity.updateFrame();
   }
}
