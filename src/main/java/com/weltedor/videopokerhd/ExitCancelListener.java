/*
 * Handler for the exit dialog's Cancel button; its empty body keeps the game running while the
 * dialog closes itself.
 */
package com.weltedor.videopokerhd;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
	final ZVideoPoker activity;
	
	ExitCancelListener(ZVideoPoker activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
