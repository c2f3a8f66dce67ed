/*
 * A Handler whose message drops any other queued what-0 messages and then reports the view's
 * pendingReel to onReelAnimationDone.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

public final class DrawHandler extends Handler
{
final VideoPokerView videoPokerView;

public DrawHandler(VideoPokerView view) {
  this.videoPokerView = view;
}

public final void handleMessage(Message msg) {
  removeMessages(0);
  this.videoPokerView.onReelAnimationDone(this.videoPokerView.pendingReel);
}
}
