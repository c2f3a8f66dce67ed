/*
 * Clears the promo image's background when a message arrives, first dropping any other queued
 * messages with what 0 so a single clear runs.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

final class ClearBackgroundHandler extends Handler {

   final GameActivity machine;

   ClearBackgroundHandler(final GameActivity machine) {
      super();
      this.machine = machine;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      machine.promoImage.setBackgroundResource(0);
   }

}

// end ClearBackgroundHandler
