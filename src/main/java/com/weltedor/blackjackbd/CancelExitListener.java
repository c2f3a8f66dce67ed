/*
 * Dialog button listener with an empty onClick, so pressing that button runs no code of the
 * activity.
 */
package com.weltedor.blackjackbd;

import android.content.DialogInterface;

final class CancelExitListener implements DialogInterface.OnClickListener {
	final ZBlackjack activity;

	CancelExitListener(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
