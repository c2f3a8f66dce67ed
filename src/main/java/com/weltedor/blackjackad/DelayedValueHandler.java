/*
 * Delivers an action value to the view's game after a delay, keeping at most one delivery queued.
 */
package com.weltedor.blackjackad;

import android.os.Handler;
import android.os.Message;

public final class DelayedValueHandler extends Handler
{

  public DelayedValueHandler(BlackjackView blackjackview)
  {
    target = blackjackview;
  }

  public final void cancel()
  {
    removeMessages(0);
  }

  public final void scheduleValue(int i, long l)
  {
    value = i;
    // Dropping the queued message means two quick calls fire once, with the latest value.
    cancel();
    sendMessageDelayed(obtainMessage(0), l);
  }

  public final void handleMessage(Message message)
  {
    removeMessages(0);
    target.game.dispatchAction(value);
  }

  public int value;
  public BlackjackView target;
}
