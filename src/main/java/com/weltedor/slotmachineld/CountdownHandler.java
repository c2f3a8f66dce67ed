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
      if (machine.countdownActive) {
         machine.countdownSeconds = 2;
         sendEmptyMessageDelayed(0, 1000);
      }
   } // end function startCountdown

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      if (machine.slotGame.bonusPending) return;
      machine.countdownSeconds--;
      if (machine.countdownSeconds <= 0) {
         machine.countdownSeconds = 2;
         machine.slotGame.spin();
         return;
      }
      sendEmptyMessageDelayed(0, 1000);
   } // end function handleMessage

}

// end class CountdownHandler
