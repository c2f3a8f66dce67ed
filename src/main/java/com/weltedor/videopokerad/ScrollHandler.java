/*
 * Handler that, when its message arrives, scrolls game.game.historyScroll to the row for the
 * current game.handResult. schedule() posts the message with a 1 ms delay; the handler drops any
 * duplicates and derives the scroll position from the screen density.
 */
package com.weltedor.videopokerad;

import android.os.Handler;
import android.os.Message;

public final class ScrollHandler extends Handler {
   public boolean pending = false;
   final VideoPokerView game;
   
   public ScrollHandler(VideoPokerView game) {
	  this.game = game;
   }
   
   public final void schedule() {
      pending = true;
      sendEmptyMessageDelayed(0, 1L);
   }
   
   @Override
   public final void handleMessage(Message message) {
      this.removeMessages(0);
      // Each row is 44 dp converted to pixels. Result 9 scrolls to the top, and each lower result
      // goes one row further down. For example, with density 2 and result 6, the target is 88*3 =
      // 264 px. Results outside 0..9 leave the scroll where it is.
      int delta = (int) (44.0 * game.density);
      if(game.handResult == 9) {
    	  this.game.game.historyScroll.smoothScrollTo(0, 0);
      }
      if(game.handResult == 8) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta);
      }
      if(game.handResult == 7) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*2);
      }
      if(game.handResult == 6) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*3);
      }
      if(game.handResult == 5) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*4);
      }
      if(game.handResult == 4) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*5);
      }
      if(game.handResult == 3) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*6);
      }
      if(game.handResult == 2) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*7);
      }
      if(game.handResult == 1) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*8);
      }
      if(game.handResult == 0) {
    	  this.game.game.historyScroll.smoothScrollTo(0, delta*9);
      }
   }
}
