/*
 * Hides the activity's three auto-play buttons and three group layouts together when its message
 * arrives, reaching them through the slot view's game reference. INVISIBLE keeps the space they
 * take in the layout, so the surrounding views do not move.
 */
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
      game.game.autoPlayButton1.setVisibility(View.INVISIBLE);
      game.game.autoPlayButton2.setVisibility(View.INVISIBLE);
      game.game.autoPlayButton3.setVisibility(View.INVISIBLE);
      game.game.group1Layout.setVisibility(View.INVISIBLE);
      game.game.group2Layout.setVisibility(View.INVISIBLE);
      game.game.group3Layout.setVisibility(View.INVISIBLE);
   }

}

// end class HideSymbolsHandler
