/*
 * Scrolls the activity's scroller so that the row for the current hand rank comes into view on the
 * main thread. scheduleScroll sets scheduled and posts message 0 after 1 ms, and handleMessage
 * drops queued duplicates before scrolling.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class ScrollHandler extends Handler {
	
	public boolean scheduled = false;
	final PokerGameView owner;
	
	public ScrollHandler(PokerGameView owner) {
		this.owner = owner;
	}
	
	public final void scheduleScroll() {
		scheduled = true;
		sendEmptyMessageDelayed(0, 1);
	}
	
	@Override
	public final void handleMessage(Message message) {
		removeMessages(0);
		// Each row is 44 scaled pixels high; higher ranks sit nearer the top.
		int scale = (int) (44 * owner.scale);
		
        
        // Rank 9 scrolls to the top and each lower rank one row further, so rank r targets 9 - r
        // rows; at scale 1.5 a row is 66 pixels and rank 6 scrolls to 198. A rank outside 0 to 9
        // leaves the position unchanged.
        if (owner.handRank == 9) {
        	owner.activity.scroller.smoothScrollTo(0, 0);
		}
        
        if (owner.handRank == 8) {
        	owner.activity.scroller.smoothScrollTo(0, scale);
        }
        
        if (owner.handRank == 7) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 2);
        }
   	 
        if (owner.handRank == 6) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 3);
        }
        
        if (owner.handRank == 5) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 4);
        }
        
        if (owner.handRank == 4) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 5);
        }
        
        if (owner.handRank == 3) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 6);
        }
        
        if (owner.handRank == 2) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 7);
        }
        
        if (owner.handRank == 1) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 8);
        }
        
        if (owner.handRank == 0) {
        	owner.activity.scroller.smoothScrollTo(0, scale * 9);
        }
	}
	
}
