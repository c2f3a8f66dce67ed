/*
 * Moves winnings into credits in small steps, one step per message, so the totals count up on
 * screen. Each step moves the largest of 100, 10 or 1 that winnings can cover, plays SOUND_3 if
 * sound is on, asks the display to refresh, and posts to the slot view's payoutHandler after 1 ms.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

final class CreditTransferHandler extends Handler {

   final SlotView game;

   CreditTransferHandler(final SlotView game) {
      super();
      this.game = game;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      // While a bonus is pending, nothing is re-posted, so the chain stops here until a new
      // message arrives.
      if (game.bonusPending) return;
      // Example: winnings of 123 step to 23, 13, 3, 2, 1 and 0, moving 100, 10, 10, 1, 1 and 1
      // over six messages. At 0 no branch runs and the chain ends.
      if (game.winnings > 99) {
         game.winnings -= 100;
         game.credits += 100;
         if (game.game.soundEnabled) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_3);
         game.display.scheduleRefresh();
         game.payoutHandler.sendEmptyMessageDelayed(0, 1);
      }
      else if (game.winnings > 9) {
         game.winnings -= 10;
         game.credits += 10;
         if (game.game.soundEnabled) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_3);
         game.display.scheduleRefresh();
         game.payoutHandler.sendEmptyMessageDelayed(0, 1);
      }
      else if (game.winnings > 0) {
         game.winnings--;
         game.credits++;
         if (game.game.soundEnabled) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_3);
         game.display.scheduleRefresh();
         game.payoutHandler.sendEmptyMessageDelayed(0, 1);
      }
   } // end function handleMessage

}

// end class CreditTransferHandler
