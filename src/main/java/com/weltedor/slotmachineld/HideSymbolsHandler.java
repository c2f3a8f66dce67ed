package com.weltedor.slotmachineld;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public final class HideSymbolsHandler extends Handler {

   final SlotView game;

   public HideSymbolsHandler(final SlotView game) {
      super();
      this.game = game;
   }

   public final void handleMessage(final Message msg) {
      removeMessages(0);
      game.game.symbolImage0.setVisibility(View.INVISIBLE);
      game.game.symbolImage1.setVisibility(View.INVISIBLE);
      game.game.symbolImage2.setVisibility(View.INVISIBLE);
      game.game.symbolImage3.setVisibility(View.INVISIBLE);
      game.game.symbolImage4.setVisibility(View.INVISIBLE);
      game.game.symbolImage5.setVisibility(View.INVISIBLE);
   }

}

// end class HideSymbolsHandler
