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
      machine.flashStep++;
      if (machine.flashStep == 1) machine.winImage.setBackgroundResource(DrawableIds.winFrame1);
      else if (machine.flashStep == 2) machine.winImage.setBackgroundResource(DrawableIds.winFrame2);
      else if (machine.flashStep == 3) machine.winImage.setBackgroundResource(DrawableIds.winFrame3);
      else if (machine.flashStep == 4) machine.winImage.setBackgroundResource(DrawableIds.winFrame4);
      else if (machine.flashStep == 5) machine.winImage.setBackgroundResource(DrawableIds.winFrame5);
      else machine.winImage.setBackgroundResource(DrawableIds.winFrame6);
      machine.winText.setVisibility(View.INVISIBLE);
      machine.winImage.setVisibility(View.VISIBLE);
      if ((machine.slotGame.winnings > 0) && (machine.soundEnabled)) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_1);
      machine.slotGame.winnings = machine.slotGame.winnings * 2;
      machine.slotView.setBet(machine.slotGame.winnings);
      machine.winFlashHandler.sendEmptyMessageDelayed(0, 500);
   } // end function handleMessage

}

// end class WinFlashHandler
