package com.weltedor.blackjackbd;

import android.content.DialogInterface;

/**
 * Ok in the exit dialog saves the bank, frees resources and exits, all through releaseResources.
 */
final class ConfirmExitListener implements DialogInterface.OnClickListener {
	final ZBlackjack activity;

	ConfirmExitListener(ZBlackjack activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.releaseResources();
	}
}
