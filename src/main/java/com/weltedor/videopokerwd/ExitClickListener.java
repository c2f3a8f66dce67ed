/*
 * Dialog button handler that ends the game through the activity's exitGame, which saves the bank
 * and tears everything down.
 */
package com.weltedor.videopokerwd;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener
{
	final ZVideoPoker activity;

	ExitClickListener(ZVideoPoker _activity) {
		activity = _activity;
	}

	public final void onClick(DialogInterface dialog, int i) {
		activity.exitGame();
	}
}
