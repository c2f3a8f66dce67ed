/*
 * Short-delay handler for the table. scheduleDeal sets dealPending and posts message 0 after 10
 * ms. When that message arrives, the table's button state is set from its pendingAction.
 */
package com.weltedor.blackjackbd;

import android.os.Handler;
import android.os.Message;

public final class DealDelayHandler extends Handler {

	public boolean dealPending = false;
	final BlackjackTable table;

	
	public DealDelayHandler(final BlackjackTable table) {
		super();
		this.table = table;
	}

	
	public final void scheduleDeal() {

		dealPending = true;
		sendEmptyMessageDelayed(0, 10L);
	
	}

	@Override
	public final void handleMessage(final Message msg) {

		removeMessages(0);
		table.setButtonState(table.pendingAction);
	}

}
