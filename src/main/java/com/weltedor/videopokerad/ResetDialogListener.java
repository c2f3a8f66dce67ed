/*
 * Dialog button listener that calls shutdown on the game when its button is pressed.
 */
package com.weltedor.videopokerad;

import android.content.DialogInterface;

final class ResetDialogListener implements DialogInterface.OnClickListener {
	final ZVideoPoker poker;

	ResetDialogListener(ZVideoPoker game) {
		poker = game;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		poker.shutdown();
	}
}
