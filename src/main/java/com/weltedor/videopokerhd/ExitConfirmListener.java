/*
 * Handler for the exit dialog's Ok button, which hands control to the activity's exitGame to tear
 * the game down.
 */
package com.weltedor.videopokerhd;

import android.content.DialogInterface;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final ZVideoPoker activity;
	
	ExitConfirmListener(ZVideoPoker activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.exitGame();
	}
}
