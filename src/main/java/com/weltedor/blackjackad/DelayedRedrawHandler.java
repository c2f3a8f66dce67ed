/*
 * Defers the round's pending action: scheduleRedraw marks pending and posts message 0 after 10 ms,
 * and on delivery drops queued duplicates and passes pendingAction to setAllowedActions.
 */
package com.weltedor.blackjackad;

import android.os.Handler;
import android.os.Message;

public final class DelayedRedrawHandler extends Handler
{

  public DelayedRedrawHandler(BlackjackRound blackjackround)
  {
    pending = false;
    host = blackjackround;
  }

  public final void scheduleRedraw()
  {
    pending = true;
    sendEmptyMessageDelayed(0, 10L);
  }

  public final void handleMessage(Message message)
  {
    removeMessages(0);
    host.setAllowedActions(host.pendingAction);
  }

  public boolean pending;
  final BlackjackRound host;
}
