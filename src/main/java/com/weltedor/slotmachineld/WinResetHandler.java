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
      machine.winImage.setBackgroundResource(DrawableIds.winFrameIdle);
      machine.flashStep = 0;
      machine.winText.setVisibility(View.INVISIBLE);
      machine.winImage.setVisibility(View.VISIBLE);
      if ((machine.slotGame.winnings > 0) && (machine.soundEnabled)) GameActivity.soundPlayer.playSound(SoundPlayer.SOUND_3);
      machine.slotGame.winnings = 0;
      machine.slotView.setBet(machine.slotGame.winnings);
      machine.winResetHandler.sendEmptyMessageDelayed(0, 800);
   } // end function handleMessage

}

// end class WinResetHandler
