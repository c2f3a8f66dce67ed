package com.weltedor.blackjackwd;

import android.content.DialogInterface;

/**
 * Ok in the exit dialog: saves the money, frees the resources and finishes, all through exitGame.
 */
final class ExitDialogNoListener implements DialogInterface.OnClickListener {
	final ZBlackjack activity;

	ExitDialogNoListener(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitGame();
	}
}
