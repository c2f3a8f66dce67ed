/*
 * Hides the banner when a message arrives, first removing any other queued message 0 so extras do
 * not fire.
 */
package com.weltedor.blackjackad;

import android.os.Handler;
import android.os.Message;

public final class UpdateHandler extends Handler
{

  public UpdateHandler(BlackjackAdLayout blackjackadlayout)
  {
    owner = blackjackadlayout;
  }

  public final void handleMessage(Message message)
  {
    removeMessages(0);
    owner.hideBanner();
  }

  final BlackjackAdLayout owner;
}
