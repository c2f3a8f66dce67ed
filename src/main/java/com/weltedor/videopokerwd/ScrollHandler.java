/*
 * Scrolls the layout's scroll view to the row for the owner's handRank. scheduleScroll posts
 * message 0 after 1 ms, and handleMessage discards queued copies first.
 */
package com.weltedor.videopokerwd;

import android.os.Handler;
import android.os.Message;

public final class ScrollHandler extends Handler {

	public boolean pending = false;

	final PokerView owner;

	public ScrollHandler(PokerView owner) {
		this.owner = owner;
	}

	public final void scheduleScroll () {
		pending = true;
		sendEmptyMessageDelayed(0, 1);
	}

	@Override
	public final void handleMessage(Message msg) {
		removeMessages(0);
		
		// Rows are 44 pixels scaled by owner.scale, with rank 9 at the top and each lower rank one
		// row further down. At scale 2, handRank 3 scrolls to 88*6 = 528. Ranks outside 0 to 9
		// leave the scroll as it is.
		int adj = (int)(44 * owner.scale);
		
		if (owner.handRank==9) owner.game.scrollView.smoothScrollTo(0, 0);
		if (owner.handRank==8) owner.game.scrollView.smoothScrollTo(0, adj);
		if (owner.handRank==7) owner.game.scrollView.smoothScrollTo(0, adj*2);
		if (owner.handRank==6) owner.game.scrollView.smoothScrollTo(0, adj*3);
		if (owner.handRank==5) owner.game.scrollView.smoothScrollTo(0, adj*4);
		if (owner.handRank==4) owner.game.scrollView.smoothScrollTo(0, adj*5);
		if (owner.handRank==3) owner.game.scrollView.smoothScrollTo(0, adj*6);
		if (owner.handRank==2) owner.game.scrollView.smoothScrollTo(0, adj*7);
		if (owner.handRank==1) owner.game.scrollView.smoothScrollTo(0, adj*8);
		if (owner.handRank==0) owner.game.scrollView.smoothScrollTo(0, adj*9);
	}
}
