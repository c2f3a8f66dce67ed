/*
 * Runs a countdown of two one-second ticks that ends in a slot view spin, keeping the ticks left
 * in the activity's betMode field. startCountdown arms the countdown only while the activity's
 * flag is set. A pending bonus stops the chain at any tick.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

public final class CountdownHandler extends Handler {

   final GameActivity machine;

   public CountdownHandler(final GameActivity machine) {
      super();
      this.machine = machine;
   }

   public final void startCountdown() {
      removeMessages(0);
      if (machine.flag) {
         machine.betMode = 2;
         sendEmptyMessageDelayed(0, 1000);
      }
   } // end function startCountdown

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      if (machine.slotView.bonusPending) return;
      // Example: startCountdown sets betMode to 2. The first tick makes it 1 and re-posts. The
      // second makes it 0, resets it to 2 and spins.
      machine.betMode--;
      if (machine.betMode <= 0) {
         machine.betMode = 2;
         machine.slotView.spin();
         return;
      }
      sendEmptyMessageDelayed(0, 1000);
   } // end function handleMessage

}

// end class CountdownHandler
