/*
 * Dismisses the help screen by calling hideHelp on the activity when tapped.
 */
package com.weltedor.videopokerwd;

import android.view.View;

final class StartGameListener implements View.OnClickListener {

	final PokerLayout activity;
	
	StartGameListener(PokerLayout androidActivity) {
		activity = androidActivity;
	}
	
	@Override
	public final void onClick(View view) {
		activity.hideHelp();
	}
}
