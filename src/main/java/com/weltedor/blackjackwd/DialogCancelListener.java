package com.weltedor.blackjackwd;

import android.content.DialogInterface;

/**
 * Cancel in the exit dialog: the dialog closes itself and the game goes on.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
	final ZBlackjack activity;

	DialogCancelListener(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
