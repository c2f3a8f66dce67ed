/*
 * Dialog button listener with an empty body, so pressing its button only lets the dialog close.
 */
package com.weltedor.videopokerad;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
	final ZVideoPoker poker;

	NoOpDialogListener(ZVideoPoker game) {
		poker = game;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		/* noop */
	}
}
