/*
 * Ends a round: clears the activity's flag, cancels queued gestureHandler messages and shows the
 * bet popup.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

final class ResultHandler2 extends Handler {

   final SlotView game;

   ResultHandler2(final SlotView game) {
      super();
      this.game = game;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      // With flag false, a later startCountdown call no longer arms the countdown.
      game.game.flag = false;
      game.game.gestureHandler.removeMessages(0);
      game.game.showBetPopup();
   } // end function handleMessage

}

// end class ResultHandler2
