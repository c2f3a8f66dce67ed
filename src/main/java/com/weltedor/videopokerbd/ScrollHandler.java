/*
 * Scrolls the paytable so the row for the table's current hand rank comes into view. startScroll
 * posts a message 1 ms later. Handling it discards any other queued scroll messages and
 * smooth-scrolls the paytable to that rank's row, with rank 9 at the top.
 */
package com.weltedor.videopokerbd;

import android.os.Handler;
import android.os.Message;

public final class ScrollHandler extends Handler {

   final VideoPokerView table;

   public boolean scrolling = false;


   public ScrollHandler(VideoPokerView gs) {
      table = gs;
   }

   public final void startScroll() {
      scrolling = true;
      sendEmptyMessageDelayed(0, 1);
   }


   @Override
   public final void handleMessage(Message msg) {
	  removeMessages(0);
	  // Each paytable row is 44*scale px, and rank r scrolls to y = height * (9 − r); at scale 1.5
	  // a row is 66 px, so rank 6 goes to 198. Ranks outside 0 to 9 leave the scroll position
	  // unchanged.
	  int height = (int)(44.0*table.scale);
	  
      if (table.handRank == 9) {
         table.game.paytableScroll.smoothScrollTo(0, 0);    
      }
      if (table.handRank == 8) {
    	  table.game.paytableScroll.smoothScrollTo(0, height);   
      }
      if (table.handRank == 7) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*2);   
      }
      if (table.handRank == 6) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*3);   
      }
      if (table.handRank == 5) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*4);   
      }
      if (table.handRank == 4) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*5);   
      }
      if (table.handRank == 3) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*6);   
      }
      if (table.handRank == 2) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*7);   
      }
      if (table.handRank == 1) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*8);   
      }
      if (table.handRank == 0) {
    	  table.game.paytableScroll.smoothScrollTo(0, height*9);   
      }
   }
}
