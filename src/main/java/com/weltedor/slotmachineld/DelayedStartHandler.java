/*
 * Closes the activity's bet popup when its message arrives. WinResetHandler posts that message 800
 * ms after clearing winnings, and removeMessages first drops any duplicate still queued.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

public final class DelayedStartHandler extends Handler {

   final GameActivity machine;

   public DelayedStartHandler(final GameActivity machine) {
      super();
      this.machine = machine;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      machine.closeBetPopup();
   } // end function handleMessage

}

// end class DelayedStartHandler
