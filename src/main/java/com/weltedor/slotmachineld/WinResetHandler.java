/*
 * Closes the win sequence. It restores the idle frame and zeroes flashCounter, so the next
 * WinFlashHandler run starts at frame 1. It then clears winnings, shows 0 on digits6, and posts to
 * delayedStartHandler, which closes the bet popup 800 ms later.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinResetHandler extends Handler {

   final GameActivity machine;

   public WinResetHandler(final GameActivity machine) {
      super();
      this.machine = machine;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      machine.frameImage.setBackgroundResource(DrawableIds.winFrameIdle);
      machine.flashCounter = 0;
      machine.frameBottom.setVisibility(View.INVISIBLE);
      machine.frameImage.setVisibility(View.VISIBLE);
      // Checked before winnings are cleared, so SOUND_3 plays only when positive winnings are
      // being wiped.
      if ((machine.slotView.winnings > 0) && (machine.soundEnabled)) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_3);
      machine.slotView.winnings = 0;
      machine.digits6.setValue(machine.slotView.winnings);
      machine.delayedStartHandler.sendEmptyMessageDelayed(0, 800);
   } // end function handleMessage

}

// end class WinResetHandler
