/*
 * Handling a message drops any other queued ones, then reports the view's pendingAction reel as
 * finished through onCardAnimationDone.
 */
package com.weltedor.videopokerhd;

import android.os.Handler;
import android.os.Message;

public final class ActionHandler extends Handler{
	final PokerGameView view;
	public ActionHandler(PokerGameView view){
		this.view = view;
	}
	@Override
	public final void handleMessage(Message m){
		removeMessages(0);
		view.onCardAnimationDone(view.pendingAction);
	}

}
