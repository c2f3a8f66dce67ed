/*
 * Picks one of two follow-ups one second ahead from the activity's stopCounter and startCounter. A
 * matching pair plays SOUND_6 and schedules winFlashHandler. Any other state plays SOUND_11 and
 * schedules winResetHandler. Sounds play only when soundEnabled is set.
 */
package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;

public final class CycleStateHandler extends Handler {

   final GameActivity machine;

   public CycleStateHandler(final GameActivity machine) {
      super();
      this.machine = machine;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      // Both parts must hold together. A stopCounter under 3 pairs only with modeTwo, and 3 or
      // more only with modeOne. A mixed case, such as 3 with modeTwo, falls through to the reset
      // branch.
      if ((machine.stopCounter < 3) && (machine.startCounter == GameActivity.modeTwo)) { // first cycle
         if (machine.soundEnabled) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_6);
         machine.winFlashHandler.sendEmptyMessageDelayed(0, 1000);
      } // end if
      else if ((machine.stopCounter >= 3) && (machine.startCounter == GameActivity.modeOne)) { // second cycle
         if (machine.soundEnabled) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_6);
         machine.winFlashHandler.sendEmptyMessageDelayed(0, 1000);
      } // end else if
      else {
         if (machine.soundEnabled) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_11);
         machine.winResetHandler.sendEmptyMessageDelayed(0, 1000);
      } // end else
   } // end function handleMessage

}

// end class CycleStateHandler
