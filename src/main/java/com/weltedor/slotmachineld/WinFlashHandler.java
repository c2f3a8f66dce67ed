/*
 * Runs one step of the win-doubling sequence. Each message bumps the activity's flashCounter and
 * shows the matching frame image: frames 1 to 5 for counts 1 to 5, frame 6 for every later count.
 * It then doubles the slot view's winnings, shows them on digits6 and posts to reelStartHandler
 * after 500 ms.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class WinFlashHandler extends Handler {

   final GameActivity machine;

   public WinFlashHandler(final GameActivity machine) {
      super();
      this.machine = machine;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      machine.flashCounter++;
      if (machine.flashCounter == 1) machine.frameImage.setBackgroundResource(DrawableIds.winFrame1);
      else if (machine.flashCounter == 2) machine.frameImage.setBackgroundResource(DrawableIds.winFrame2);
      else if (machine.flashCounter == 3) machine.frameImage.setBackgroundResource(DrawableIds.winFrame3);
      else if (machine.flashCounter == 4) machine.frameImage.setBackgroundResource(DrawableIds.winFrame4);
      else if (machine.flashCounter == 5) machine.frameImage.setBackgroundResource(DrawableIds.winFrame5);
      else machine.frameImage.setBackgroundResource(DrawableIds.winFrame6);
      machine.frameBottom.setVisibility(View.INVISIBLE);
      machine.frameImage.setVisibility(View.VISIBLE);
      // SOUND_1 plays only when winnings are positive; with winnings of 0, doubling leaves 0 and
      // the step is silent.
      if ((machine.slotView.winnings > 0) && (machine.soundEnabled)) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_1);
      // Example: winnings of 25 become 50 on the first flash and 100 on the second.
      machine.slotView.winnings = machine.slotView.winnings * 2;
      machine.digits6.setValue(machine.slotView.winnings);
      machine.reelStartHandler.sendEmptyMessageDelayed(0, 500);
   } // end function handleMessage

}

// end class WinFlashHandler
