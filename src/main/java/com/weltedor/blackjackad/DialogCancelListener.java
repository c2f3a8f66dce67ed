/*
 * Dialog button listener with an empty onClick, so pressing that button runs no code of the
 * activity.
 */
package com.weltedor.blackjackad;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
	final ZBlackjack activity;

	DialogCancelListener(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
